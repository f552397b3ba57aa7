/*
 * Binds view_home_skeleton, a FrameLayout root with a skeleton_blur view and a skeleton_content
 * LinearLayout. inflate builds the layout, optionally adds it to a parent, and passes the root to
 * bind. bind finds skeleton_blur first and skeleton_content second, and throws naming the first id
 * not found.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewHomeSkeletonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as a plain View, so any view type under that id is accepted without a cast failure.
   */
  @NonNull
  public final View skeletonBlur;

  @NonNull
  public final LinearLayout skeletonContent;

  private ViewHomeSkeletonBinding(@NonNull FrameLayout rootView, @NonNull View skeletonBlur,
      @NonNull LinearLayout skeletonContent) {
    this.rootView = rootView;
    this.skeletonBlur = skeletonBlur;
    this.skeletonContent = skeletonContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply the root's layout params, while
    // addView below does the attaching, so the root is never added twice.
    View root = inflater.inflate(R.layout.view_home_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeSkeletonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.skeleton_blur;
      View skeletonBlur = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBlur == null) {
        break missingId;
      }

      id = R.id.skeleton_content;
      LinearLayout skeletonContent = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContent == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both children are found, so a wrong root type shows
      // up as ClassCastException rather than as a missing id.
      return new ViewHomeSkeletonBinding((FrameLayout) rootView, skeletonBlur, skeletonContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
