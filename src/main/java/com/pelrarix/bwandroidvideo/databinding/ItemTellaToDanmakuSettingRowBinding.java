/*
 * Binds the views of R.layout.item_short_drama_danmaku_setting_row: a LinearLayout root holding a
 * TellaToStepSlider and two TextViews. Either inflate overload builds the view tree and passes it
 * to bind. bind looks up each child by id and returns a binding with every field set, or throws
 * naming the first id it could not find. Callers then reach the views through the public fields
 * and getRoot.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToStepSlider;

public final class ItemTellaToDanmakuSettingRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TellaToStepSlider sddRowSlider;

  @NonNull
  public final TextView sddRowTitle;

  @NonNull
  public final TextView sddRowValue;

  private ItemTellaToDanmakuSettingRowBinding(@NonNull LinearLayout rootView,
      @NonNull TellaToStepSlider sddRowSlider, @NonNull TextView sddRowTitle,
      @NonNull TextView sddRowValue) {
    this.rootView = rootView;
    this.sddRowSlider = sddRowSlider;
    this.sddRowTitle = sddRowTitle;
    this.sddRowValue = sddRowValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellaToDanmakuSettingRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellaToDanmakuSettingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so layout params are still built from parent;
    // attaching is done by hand below. A true attachToParent with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_short_drama_danmaku_setting_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellaToDanmakuSettingRowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up. Breaking out of this block therefore leaves id
    // naming the first view not found, checked in the order slider, title, value.
    missingId: {
      id = R.id.sdd_row_slider;
      TellaToStepSlider sddRowSlider = ViewBindings.findChildViewById(rootView, id);
      if (sddRowSlider == null) {
        break missingId;
      }

      id = R.id.sdd_row_title;
      TextView sddRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (sddRowTitle == null) {
        break missingId;
      }

      id = R.id.sdd_row_value;
      TextView sddRowValue = ViewBindings.findChildViewById(rootView, id);
      if (sddRowValue == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemTellaToDanmakuSettingRowBinding((LinearLayout) rootView, sddRowSlider,
          sddRowTitle, sddRowValue);
    }
    // Example: the slider is found but sdd_row_title is not, so id equals R.id.sdd_row_title here
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
