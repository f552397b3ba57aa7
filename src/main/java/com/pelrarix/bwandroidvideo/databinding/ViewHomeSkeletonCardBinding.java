/*
 * Wraps view_home_skeleton_card, which exposes no id'd children, so the binding holds only its
 * LinearLayout root. inflate can add the root to a parent, and bind null-checks and casts whatever
 * view it is given.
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

public final class ViewHomeSkeletonCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewHomeSkeletonCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeSkeletonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeSkeletonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_skeleton_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeSkeletonCardBinding bind(@NonNull View rootView) {
    // No child lookups follow, so this is the only guard; a null rootView would otherwise pass
    // through the cast and build a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHomeSkeletonCardBinding((LinearLayout) rootView);
  }
}
