/*
 * Binds the view_more_skip layout: a LinearLayout root holding five TextViews, including two tab
 * labels, and a pair of SleepWheelPicker wheels for minute and second. The inflate overloads build
 * the views and pass the root to bind. bind resolves all seven children by id before constructing
 * the binding, so a binding either has every field set or is never created. The sleep custom
 * binding also uses SleepWheelPicker, so changes to that widget affect both views.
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
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.sleep.SleepWheelPicker;

public final class ViewMoreSkipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreSkipClear;

  @NonNull
  public final TextView moreSkipDone;

  @NonNull
  public final TextView moreSkipSummary;

  @NonNull
  public final TextView moreSkipTabIntro;

  @NonNull
  public final TextView moreSkipTabOutro;

  /**
   * Typed as SleepWheelPicker, so the matching element in the layout must be that class or a
   * subclass. Otherwise the assignment of the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final SleepWheelPicker moreSkipWheelMinute;

  @NonNull
  public final SleepWheelPicker moreSkipWheelSecond;

  private ViewMoreSkipBinding(@NonNull LinearLayout rootView, @NonNull TextView moreSkipClear,
      @NonNull TextView moreSkipDone, @NonNull TextView moreSkipSummary,
      @NonNull TextView moreSkipTabIntro, @NonNull TextView moreSkipTabOutro,
      @NonNull SleepWheelPicker moreSkipWheelMinute, @NonNull SleepWheelPicker moreSkipWheelSecond) {
    this.rootView = rootView;
    this.moreSkipClear = moreSkipClear;
    this.moreSkipDone = moreSkipDone;
    this.moreSkipSummary = moreSkipSummary;
    this.moreSkipTabIntro = moreSkipTabIntro;
    this.moreSkipTabOutro = moreSkipTabOutro;
    this.moreSkipWheelMinute = moreSkipWheelMinute;
    this.moreSkipWheelSecond = moreSkipWheelSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreSkipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_more_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreSkipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first one that returns null breaks out, leaving id set
    // to that view's id. If a layout lacks both more_skip_done and more_skip_wheel_second, only
    // more_skip_done is reported, because the scan stops at the first gap.
    missingId: {
      id = R.id.more_skip_clear;
      TextView moreSkipClear = ViewBindings.findChildViewById(rootView, id);
      if (moreSkipClear == null) {
        break missingId;
      }

      id = R.id.more_skip_done;
      TextView moreSkipDone = ViewBindings.findChildViewById(rootView, id);
      if (moreSkipDone == null) {
        break missingId;
      }

      id = R.id.more_skip_summary;
      TextView moreSkipSummary = ViewBindings.findChildViewById(rootView, id);
      if (moreSkipSummary == null) {
        break missingId;
      }

      id = R.id.more_skip_tab_intro;
      TextView moreSkipTabIntro = ViewBindings.findChildViewById(rootView, id);
      if (moreSkipTabIntro == null) {
        break missingId;
      }

      id = R.id.more_skip_tab_outro;
      TextView moreSkipTabOutro = ViewBindings.findChildViewById(rootView, id);
      if (moreSkipTabOutro == null) {
        break missingId;
      }

      id = R.id.more_skip_wheel_minute;
      SleepWheelPicker moreSkipWheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (moreSkipWheelMinute == null) {
        break missingId;
      }

      id = R.id.more_skip_wheel_second;
      SleepWheelPicker moreSkipWheelSecond = ViewBindings.findChildViewById(rootView, id);
      if (moreSkipWheelSecond == null) {
        break missingId;
      }

      return new ViewMoreSkipBinding((LinearLayout) rootView, moreSkipClear, moreSkipDone,
          moreSkipSummary, moreSkipTabIntro, moreSkipTabOutro, moreSkipWheelMinute,
          moreSkipWheelSecond);
    }
    // Reached only through a break. The resource name comes from the id left behind, so the
    // NullPointerException message identifies the missing child rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
