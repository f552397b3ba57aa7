/*
 * Wraps one message center skeleton row, a layout whose root is a LinearLayout and which has no
 * bound children. Both inflate paths build a fresh root, optionally add it to a parent, and hand
 * it to bind. bind only null-checks and casts that root.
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

public final class ViewMessageCenterSkeletonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewMessageCenterSkeletonRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageCenterSkeletonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageCenterSkeletonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false lets the row get layout params from the parent while the
    // add stays under caller control.
    View root = inflater.inflate(R.layout.view_message_center_skeleton_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The one-argument inflate passes
      // null and false, so it never adds.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageCenterSkeletonRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a LinearLayout root and throws ClassCastException otherwise.
    return new ViewMessageCenterSkeletonRowBinding((LinearLayout) rootView);
  }
}
