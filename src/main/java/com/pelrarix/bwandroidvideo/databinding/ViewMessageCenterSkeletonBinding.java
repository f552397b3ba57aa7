/*
 * Wraps the message center skeleton layout, whose root is a FrameLayout and which exposes no child
 * views. Both inflate overloads create a new root, add it to a parent only when asked, and pass it
 * to bind. bind rejects null and casts the root.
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

public final class ViewMessageCenterSkeletonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewMessageCenterSkeletonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageCenterSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageCenterSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach false, and the view is added below
    // when requested.
    View root = inflater.inflate(R.layout.view_message_center_skeleton, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here. The one-argument overload always
      // passes false, so it avoids this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageCenterSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ViewMessageCenterSkeletonBinding((FrameLayout) rootView);
  }
}
