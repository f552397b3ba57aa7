/*
 * Wraps the activity_invite layout, whose only exposed view is its FrameLayout root. Inflation
 * works as in the other bindings, but bind performs no child lookups at all. Bind null-checks the
 * root, then stores it as both rootView and container.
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

public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView and as what getRoot returns, exposed under a layout-specific name.
   */
  @NonNull
  public final FrameLayout container;

  private ActivityInviteBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a non-null parent is required if attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below unchanged, yielding a binding with
    // null fields; here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityInviteBinding((FrameLayout) rootView, container);
  }
}
