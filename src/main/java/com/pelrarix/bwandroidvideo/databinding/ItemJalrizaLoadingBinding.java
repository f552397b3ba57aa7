/*
 * Wraps the item_jalriza_loading layout so callers get the FrameLayout root through getRoot();
 * both inflate overloads finish in bind, the only place the private constructor is called.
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

/**
 * Binding for item_jalriza_loading: a FrameLayout root with no bound children.
 */
public final class ItemJalrizaLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemJalrizaLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJalrizaLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJalrizaLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the FrameLayout as the return value
    // while still giving it layout params from parent; the optional addView that follows needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_jalriza_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJalrizaLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type makes this cast throw ClassCastException.
    return new ItemJalrizaLoadingBinding((FrameLayout) rootView);
  }
}
