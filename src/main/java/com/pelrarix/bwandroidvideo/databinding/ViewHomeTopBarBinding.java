/*
 * Wraps view_home_top_bar and exposes only its LinearLayout root. No child views are looked up, so
 * bind can fail only on a null root or a root that is not a LinearLayout.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

/**
 * Views of view_home_top_bar. Every view is required.
 */
public final class ViewHomeTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewHomeTopBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.view_home_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeTopBarBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced, so a direct caller passing null gets this exception
    // named rootView instead of a failure inside the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHomeTopBarBinding((LinearLayout) rootView);
  }
}
