/*
 * Binds the item_review_detail_header layout: a LinearLayout with avatar, nickname, tier, time,
 * star rating, review content and a replies title. These views parallel several in the review list
 * item but use separate reviewDetail ids, so changing either layout's ids means updating only its
 * own binding. bind checks seven ids in declaration order and throws on the first missing one. On
 * success the holder exposes the views as public final fields.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.review.widget.ReviewStarsView;

public final class ItemReviewDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reviewDetailAvatar;

  /**
   * Typed as AppCompatTextView, like the list item's content view. The view found for this id must
   * be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView reviewDetailContent;

  @NonNull
  public final TextView reviewDetailNickname;

  @NonNull
  public final TextView reviewDetailRepliesTitle;

  /**
   * The layout must declare ReviewStarsView or a subclass for this id, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ReviewStarsView reviewDetailStars;

  @NonNull
  public final TextView reviewDetailTier;

  @NonNull
  public final TextView reviewDetailTime;

  /**
   * Private, so every instance comes from bind, after all seven lookups have returned non-null
   * views.
   */
  private ItemReviewDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView reviewDetailAvatar, @NonNull AppCompatTextView reviewDetailContent,
      @NonNull TextView reviewDetailNickname, @NonNull TextView reviewDetailRepliesTitle,
      @NonNull ReviewStarsView reviewDetailStars, @NonNull TextView reviewDetailTier,
      @NonNull TextView reviewDetailTime) {
    this.rootView = rootView;
    this.reviewDetailAvatar = reviewDetailAvatar;
    this.reviewDetailContent = reviewDetailContent;
    this.reviewDetailNickname = reviewDetailNickname;
    this.reviewDetailRepliesTitle = reviewDetailRepliesTitle;
    this.reviewDetailStars = reviewDetailStars;
    this.reviewDetailTier = reviewDetailTier;
    this.reviewDetailTime = reviewDetailTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind always sees the LinearLayout root. Attachment, when
    // requested, follows as a separate addView call.
    View root = inflater.inflate(R.layout.item_review_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Worked case: if only reviewDetailRepliesTitle is absent, the first three lookups succeed,
      // id is left at reviewDetailRepliesTitle, and the exception names that resource.
      id = R.id.reviewDetailAvatar;
      ImageView reviewDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailAvatar == null) {
        break missingId;
      }

      id = R.id.reviewDetailContent;
      AppCompatTextView reviewDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailContent == null) {
        break missingId;
      }

      id = R.id.reviewDetailNickname;
      TextView reviewDetailNickname = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailNickname == null) {
        break missingId;
      }

      id = R.id.reviewDetailRepliesTitle;
      TextView reviewDetailRepliesTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailRepliesTitle == null) {
        break missingId;
      }

      id = R.id.reviewDetailStars;
      ReviewStarsView reviewDetailStars = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailStars == null) {
        break missingId;
      }

      id = R.id.reviewDetailTier;
      TextView reviewDetailTier = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailTier == null) {
        break missingId;
      }

      id = R.id.reviewDetailTime;
      TextView reviewDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailTime == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's root element is changed to
      // another type.
      return new ItemReviewDetailHeaderBinding((LinearLayout) rootView, reviewDetailAvatar,
          reviewDetailContent, reviewDetailNickname, reviewDetailRepliesTitle, reviewDetailStars,
          reviewDetailTier, reviewDetailTime);
    }
    // Converts the failing id to its resource name, so the message identifies the view that the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
