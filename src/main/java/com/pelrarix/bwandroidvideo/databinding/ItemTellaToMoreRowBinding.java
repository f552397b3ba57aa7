/*
 * Binds the views of R.layout.item_short_drama_more_row: a LinearLayout root with two ImageViews,
 * an IosSwitchButton and two TextViews. Both inflate overloads end in bind. bind looks up the five
 * children by id in the order chevron, icon, switch, title, value. It returns a binding only when
 * all five are found, and otherwise throws a NullPointerException carrying the resource name of
 * the first one missing.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.IosSwitchButton;

public final class ItemTellaToMoreRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sdmRowChevron;

  @NonNull
  public final ImageView sdmRowIcon;

  @NonNull
  public final IosSwitchButton sdmRowSwitch;

  @NonNull
  public final TextView sdmRowTitle;

  @NonNull
  public final TextView sdmRowValue;

  /**
   * Reached only from bind, after all five views are confirmed non-null. The two ImageViews and
   * the two TextViews each share a type, so their argument order must match this parameter order
   * or they are silently swapped.
   */
  private ItemTellaToMoreRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sdmRowChevron, @NonNull ImageView sdmRowIcon,
      @NonNull IosSwitchButton sdmRowSwitch, @NonNull TextView sdmRowTitle,
      @NonNull TextView sdmRowValue) {
    this.rootView = rootView;
    this.sdmRowChevron = sdmRowChevron;
    this.sdmRowIcon = sdmRowIcon;
    this.sdmRowSwitch = sdmRowSwitch;
    this.sdmRowTitle = sdmRowTitle;
    this.sdmRowValue = sdmRowValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellaToMoreRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root's layout params stay unset until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellaToMoreRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater: parent is used only for layout params,
    // and addView does the attaching. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_short_drama_more_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellaToMoreRowBinding bind(@NonNull View rootView) {
    int id;
    // Because id is written before each lookup, the first null result leaves the failing id in
    // place for the message after the block.
    missingId: {
      id = R.id.sdm_row_chevron;
      ImageView sdmRowChevron = ViewBindings.findChildViewById(rootView, id);
      if (sdmRowChevron == null) {
        break missingId;
      }

      id = R.id.sdm_row_icon;
      ImageView sdmRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdmRowIcon == null) {
        break missingId;
      }

      id = R.id.sdm_row_switch;
      // The generic lookup is cast to IosSwitchButton on assignment, so a view of another class
      // under this id throws ClassCastException.
      IosSwitchButton sdmRowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sdmRowSwitch == null) {
        break missingId;
      }

      id = R.id.sdm_row_title;
      TextView sdmRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdmRowTitle == null) {
        break missingId;
      }

      id = R.id.sdm_row_value;
      TextView sdmRowValue = ViewBindings.findChildViewById(rootView, id);
      if (sdmRowValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemTellaToMoreRowBinding((LinearLayout) rootView, sdmRowChevron, sdmRowIcon,
          sdmRowSwitch, sdmRowTitle, sdmRowValue);
    }
    // Example: a row layout without sdm_row_switch breaks out here with id equal to
    // R.id.sdm_row_switch, after chevron and icon were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
