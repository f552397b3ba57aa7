/*
 * Binds the item_rating_distribution_row layout: a LinearLayout root with eight required children.
 * They are a plain View fill, five star ImageViews numbered 1 to 5, a CompactLineTextView tier
 * label and a FrameLayout track. inflate delegates to bind, which resolves the children by ID in a
 * fixed order. The binding is constructed only when none of them is absent; otherwise bind throws
 * a NullPointerException naming the first missing ID.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.CompactLineTextView;

public final class ItemRatingDistributionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only its presence is checked and any view class with this ID is
   * accepted.
   */
  @NonNull
  public final View ratingDistFill;

  /**
   * The five stars are separate fields, not a collection, so code that walks them must name each
   * one from ratingDistStar1 to ratingDistStar5.
   */
  @NonNull
  public final ImageView ratingDistStar1;

  @NonNull
  public final ImageView ratingDistStar2;

  @NonNull
  public final ImageView ratingDistStar3;

  @NonNull
  public final ImageView ratingDistStar4;

  @NonNull
  public final ImageView ratingDistStar5;

  /**
   * CompactLineTextView comes from the app's ui.common.widget package; a view with this ID of
   * another class fails the lookup with a ClassCastException.
   */
  @NonNull
  public final CompactLineTextView ratingDistTier;

  /**
   * Typed as FrameLayout, so the view with this ID must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout ratingDistTrack;

  private ItemRatingDistributionRowBinding(@NonNull LinearLayout rootView,
      @NonNull View ratingDistFill, @NonNull ImageView ratingDistStar1,
      @NonNull ImageView ratingDistStar2, @NonNull ImageView ratingDistStar3,
      @NonNull ImageView ratingDistStar4, @NonNull ImageView ratingDistStar5,
      @NonNull CompactLineTextView ratingDistTier, @NonNull FrameLayout ratingDistTrack) {
    this.rootView = rootView;
    this.ratingDistFill = ratingDistFill;
    this.ratingDistStar1 = ratingDistStar1;
    this.ratingDistStar2 = ratingDistStar2;
    this.ratingDistStar3 = ratingDistStar3;
    this.ratingDistStar4 = ratingDistStar4;
    this.ratingDistStar5 = ratingDistStar5;
    this.ratingDistTier = ratingDistTier;
    this.ratingDistTrack = ratingDistTrack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingDistributionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingDistributionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_rating_distribution_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingDistributionRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run fill, star 1 through star 5, tier, then track. For example, if star 3 and the
    // tier are both absent, stars 1 and 2 resolve, the break fires at rating_dist_star_3, the
    // message names that ID, and the tier is never searched.
    missingId: {
      id = R.id.rating_dist_fill;
      // Because the variable is declared as View, this lookup cannot fail on type, only on
      // absence.
      View ratingDistFill = ViewBindings.findChildViewById(rootView, id);
      if (ratingDistFill == null) {
        break missingId;
      }

      id = R.id.rating_dist_star_1;
      ImageView ratingDistStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingDistStar1 == null) {
        break missingId;
      }

      id = R.id.rating_dist_star_2;
      ImageView ratingDistStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingDistStar2 == null) {
        break missingId;
      }

      id = R.id.rating_dist_star_3;
      ImageView ratingDistStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ratingDistStar3 == null) {
        break missingId;
      }

      id = R.id.rating_dist_star_4;
      ImageView ratingDistStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ratingDistStar4 == null) {
        break missingId;
      }

      id = R.id.rating_dist_star_5;
      ImageView ratingDistStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ratingDistStar5 == null) {
        break missingId;
      }

      id = R.id.rating_dist_tier;
      CompactLineTextView ratingDistTier = ViewBindings.findChildViewById(rootView, id);
      if (ratingDistTier == null) {
        break missingId;
      }

      id = R.id.rating_dist_track;
      FrameLayout ratingDistTrack = ViewBindings.findChildViewById(rootView, id);
      if (ratingDistTrack == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; the eight children are passed in
      // field order.
      return new ItemRatingDistributionRowBinding((LinearLayout) rootView, ratingDistFill,
          ratingDistStar1, ratingDistStar2, ratingDistStar3, ratingDistStar4, ratingDistStar5,
          ratingDistTier, ratingDistTrack);
    }
    // id still holds the ID of the lookup that broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
