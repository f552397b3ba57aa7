/*
 * Wraps an inflated overlay whose root is a FrameLayout and exposes that one root twice, through
 * getRoot() and through the public sleepRestingRoot field. No children are looked up, so binding
 * only requires the root to be a FrameLayout.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

public final class ViewSleepRestingOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same FrameLayout object as rootView, because bind passes one view for both.
   */
  @NonNull
  public final FrameLayout sleepRestingRoot;

  private ViewSleepRestingOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout sleepRestingRoot) {
    this.rootView = rootView;
    this.sleepRestingRoot = sleepRestingRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSleepRestingOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSleepRestingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // while the add is done by hand below. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_sleep_resting_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSleepRestingOverlayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ViewSleepRestingOverlayBinding((FrameLayout) rootView,
        (FrameLayout) rootView);
  }
}
