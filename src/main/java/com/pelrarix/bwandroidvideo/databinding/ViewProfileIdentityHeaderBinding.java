/*
 * Binds the profile identity header: a ConstraintLayout root holding an avatar ShapeableImageView,
 * a CalriVioView, a nickname text, a points text and a verified badge image. Callers obtain it
 * either through inflate, which inflates detached and optionally adds the view to a parent, or
 * through bind on an existing view. bind checks the five IDs in field order and throws a
 * NullPointerException that names the first one not found.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.calrivio.CalriVioView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewProfileIdentityHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under avatar must be a Material ShapeableImageView or a subclass, or the assignment
   * in bind throws a ClassCastException.
   */
  @NonNull
  public final ShapeableImageView avatar;

  /**
   * The view under membership_tag must be a CalriVioView or a subclass, or the assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final CalriVioView membershipTag;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView statsPoints;

  @NonNull
  public final ImageView verifiedBadge;

  private ViewProfileIdentityHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull CalriVioView membershipTag,
      @NonNull TextView nickname, @NonNull TextView statsPoints, @NonNull ImageView verifiedBadge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.membershipTag = membershipTag;
    this.nickname = nickname;
    this.statsPoints = statsPoints;
    this.verifiedBadge = verifiedBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileIdentityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileIdentityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so layout parameters come from parent while attaching stays under the
    // caller's control.
    View root = inflater.inflate(R.layout.view_profile_identity_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileIdentityHeaderBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so the code after the block can report which view was missing.
    int id;
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.membership_tag;
      CalriVioView membershipTag = ViewBindings.findChildViewById(rootView, id);
      if (membershipTag == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.stats_points;
      TextView statsPoints = ViewBindings.findChildViewById(rootView, id);
      if (statsPoints == null) {
        break missingId;
      }

      id = R.id.verified_badge;
      ImageView verifiedBadge = ViewBindings.findChildViewById(rootView, id);
      if (verifiedBadge == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws a
      // ClassCastException even when all five children exist.
      return new ViewProfileIdentityHeaderBinding((ConstraintLayout) rootView, avatar, membershipTag,
          nickname, statsPoints, verifiedBadge);
    }
    // For example, a layout without stats_points ends here with id equal to R.id.stats_points, and
    // verified_badge is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
