/*
 * Wraps the membership skeleton layout, whose root is itself a MembershipSkeleton custom view with
 * no bound children. Both inflate overloads build a fresh root, add it to a parent only on
 * request, and pass it to bind. bind just null-checks the view and casts it.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.membership.views.MembershipSkeleton;

public final class ViewMembershipSkeletonBinding implements ViewBinding {
  @NonNull
  private final MembershipSkeleton rootView;

  private ViewMembershipSkeletonBinding(@NonNull MembershipSkeleton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MembershipSkeleton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMembershipSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMembershipSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach false supplies layout params without adding the
    // view. The optional add follows.
    View root = inflater.inflate(R.layout.view_membership_skeleton, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true. The one-argument overload
      // passes null with false, so it skips this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMembershipSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MembershipSkeleton.
    return new ViewMembershipSkeletonBinding((MembershipSkeleton) rootView);
  }
}
