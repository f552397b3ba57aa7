/*
 * Binds the root LinearLayout of view_message_list_skeleton_interaction_row and nothing below it.
 * The one-argument inflate passes a null parent and no attaching, so the root's own layout_
 * attributes get no parent to build layout params from until the view is added somewhere.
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

public final class ViewMessageListSkeletonInteractionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewMessageListSkeletonInteractionRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageListSkeletonInteractionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageListSkeletonInteractionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_message_list_skeleton_interaction_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageListSkeletonInteractionRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the view handed to bind is a LinearLayout; any other view type makes this
    // line throw ClassCastException.
    return new ViewMessageListSkeletonInteractionRowBinding((LinearLayout) rootView);
  }
}
