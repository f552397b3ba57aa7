/*
 * Wraps the proxy gate layout's root FrameLayout and binds no child views by id, so the binding
 * carries only the root. inflate builds the layout and hands the root to bind, which only checks
 * and casts it.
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

public final class ActivityProxyGateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityProxyGateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProxyGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProxyGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_proxy_gate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProxyGateBinding bind(@NonNull View rootView) {
    // A null root is rejected with an exception naming the parameter, before the cast. A non-null
    // view that is not a FrameLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityProxyGateBinding((FrameLayout) rootView);
  }
}
