/*
 * Holds typed references into item_device_row: a divider, an icon, three TextViews for name, meta
 * and local text, and a play badge image, all under a LinearLayout root. inflate builds the tree
 * without attaching it, adds it to a parent only on request, and always delegates to bind. bind
 * resolves the six children in field order and fails on the first missing id, so the private
 * constructor only ever receives non-null views.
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

public final class ItemDeviceRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the divider lookup succeeds for whatever widget the layout uses with
   * that id.
   */
  @NonNull
  public final View deviceRowDivider;

  @NonNull
  public final ImageView deviceRowIcon;

  @NonNull
  public final TextView deviceRowLocal;

  @NonNull
  public final TextView deviceRowMeta;

  @NonNull
  public final TextView deviceRowName;

  @NonNull
  public final ImageView deviceRowPlayBadge;

  private ItemDeviceRowBinding(@NonNull LinearLayout rootView, @NonNull View deviceRowDivider,
      @NonNull ImageView deviceRowIcon, @NonNull TextView deviceRowLocal,
      @NonNull TextView deviceRowMeta, @NonNull TextView deviceRowName,
      @NonNull ImageView deviceRowPlayBadge) {
    this.rootView = rootView;
    this.deviceRowDivider = deviceRowDivider;
    this.deviceRowIcon = deviceRowIcon;
    this.deviceRowLocal = deviceRowLocal;
    this.deviceRowMeta = deviceRowMeta;
    this.deviceRowName = deviceRowName;
    this.deviceRowPlayBadge = deviceRowPlayBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams at this point; attaching here would make the
    // inflater return the parent instead of the row root.
    View root = inflater.inflate(R.layout.item_device_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.device_row_divider;
      View deviceRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (deviceRowDivider == null) {
        break missingId;
      }

      id = R.id.device_row_icon;
      ImageView deviceRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceRowIcon == null) {
        break missingId;
      }

      id = R.id.device_row_local;
      TextView deviceRowLocal = ViewBindings.findChildViewById(rootView, id);
      if (deviceRowLocal == null) {
        break missingId;
      }

      id = R.id.device_row_meta;
      TextView deviceRowMeta = ViewBindings.findChildViewById(rootView, id);
      if (deviceRowMeta == null) {
        break missingId;
      }

      id = R.id.device_row_name;
      TextView deviceRowName = ViewBindings.findChildViewById(rootView, id);
      if (deviceRowName == null) {
        break missingId;
      }

      id = R.id.device_row_play_badge;
      ImageView deviceRowPlayBadge = ViewBindings.findChildViewById(rootView, id);
      if (deviceRowPlayBadge == null) {
        break missingId;
      }

      // The row root is cast to LinearLayout only after all six children are found, so a missing
      // child is reported before any cast problem.
      return new ItemDeviceRowBinding((LinearLayout) rootView, deviceRowDivider, deviceRowIcon,
          deviceRowLocal, deviceRowMeta, deviceRowName, deviceRowPlayBadge);
    }
    // id still holds the value assigned just before the failed lookup; if only
    // device_row_play_badge is absent, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
