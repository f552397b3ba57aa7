/*
 * Binds the custom speed view: a LinearLayout root holding a SeekBar and three TextViews, held in
 * the fields moreSpeedMin, moreSpeedMax and moreSpeedValue. inflate turns view_more_custom_speed
 * into views and hands the root to bind. bind looks up each child by id in a fixed order and
 * throws if any is absent. Once built, every public field is final and non-null, so callers can
 * attach listeners to the slider and update the text without checks.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewMoreCustomSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreSpeedMax;

  @NonNull
  public final TextView moreSpeedMin;

  @NonNull
  public final SeekBar moreSpeedSlider;

  @NonNull
  public final TextView moreSpeedValue;

  private ViewMoreCustomSpeedBinding(@NonNull LinearLayout rootView, @NonNull TextView moreSpeedMax,
      @NonNull TextView moreSpeedMin, @NonNull SeekBar moreSpeedSlider,
      @NonNull TextView moreSpeedValue) {
    this.rootView = rootView;
    this.moreSpeedMax = moreSpeedMax;
    this.moreSpeedMin = moreSpeedMin;
    this.moreSpeedSlider = moreSpeedSlider;
    this.moreSpeedValue = moreSpeedValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreCustomSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreCustomSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_more_custom_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreCustomSpeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one shared error path. break skips the
    // constructor call and lands after the block, where id still holds the id that was just
    // searched for. For example, if more_speed_max exists but more_speed_min does not, id is
    // R.id.more_speed_min when the exception is built.
    missingId: {
      id = R.id.more_speed_max;
      TextView moreSpeedMax = ViewBindings.findChildViewById(rootView, id);
      if (moreSpeedMax == null) {
        break missingId;
      }

      id = R.id.more_speed_min;
      TextView moreSpeedMin = ViewBindings.findChildViewById(rootView, id);
      if (moreSpeedMin == null) {
        break missingId;
      }

      id = R.id.more_speed_slider;
      SeekBar moreSpeedSlider = ViewBindings.findChildViewById(rootView, id);
      if (moreSpeedSlider == null) {
        break missingId;
      }

      id = R.id.more_speed_value;
      TextView moreSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (moreSpeedValue == null) {
        break missingId;
      }

      return new ViewMoreCustomSpeedBinding((LinearLayout) rootView, moreSpeedMax, moreSpeedMin,
          moreSpeedSlider, moreSpeedValue);
    }
    // getResourceName turns the numeric id back into its resource name, so the message names the
    // missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
