/*
 * Holds typed references to the seventeen child views of a review list item laid out in
 * item_review under a ConstraintLayout root. These are the avatar, nickname, tier, time, badges,
 * star rating, content with expand and collapse views, like and reply groups with their icon and
 * counts, and a CalriVioView. inflate creates the detached root, optionally adds it to the parent,
 * and calls bind. bind resolves all seventeen ids in a fixed order and returns a holder only when
 * every one is present; otherwise it throws with the resource name of the first absent id. Callers
 * then work through the public final fields, which are never resolved again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.calrivio.CalriVioView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.review.widget.ReviewStarsView;

public final class ItemReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView reviewAvatar;

  @NonNull
  public final TextView reviewCollapse;

  /**
   * Typed as AppCompatTextView rather than TextView. The view found for this id must be an
   * instance of that class, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView reviewContent;

  @NonNull
  public final TextView reviewExpand;

  @NonNull
  public final LinearLayout reviewLike;

  @NonNull
  public final TextView reviewLikeCount;

  @NonNull
  public final ImageView reviewLikeIcon;

  @NonNull
  public final LinearLayout reviewMeta;

  @NonNull
  public final TextView reviewNickname;

  @NonNull
  public final TextView reviewPinnedBadge;

  @NonNull
  public final LinearLayout reviewReply;

  @NonNull
  public final TextView reviewReplyCount;

  @NonNull
  public final ReviewStarsView reviewStars;

  @NonNull
  public final TextView reviewTier;

  @NonNull
  public final TextView reviewTime;

  @NonNull
  public final ImageView reviewVerifiedBadge;

  @NonNull
  public final CalriVioView reviewCalriVio;

  /**
   * Private, so instances come only from bind, which passes a non-null argument for every
   * parameter.
   */
  private ItemReviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView reviewAvatar,
      @NonNull TextView reviewCollapse, @NonNull AppCompatTextView reviewContent,
      @NonNull TextView reviewExpand, @NonNull LinearLayout reviewLike,
      @NonNull TextView reviewLikeCount, @NonNull ImageView reviewLikeIcon,
      @NonNull LinearLayout reviewMeta, @NonNull TextView reviewNickname,
      @NonNull TextView reviewPinnedBadge, @NonNull LinearLayout reviewReply,
      @NonNull TextView reviewReplyCount, @NonNull ReviewStarsView reviewStars,
      @NonNull TextView reviewTier, @NonNull TextView reviewTime,
      @NonNull ImageView reviewVerifiedBadge, @NonNull CalriVioView reviewCalriVio) {
    this.rootView = rootView;
    this.reviewAvatar = reviewAvatar;
    this.reviewCollapse = reviewCollapse;
    this.reviewContent = reviewContent;
    this.reviewExpand = reviewExpand;
    this.reviewLike = reviewLike;
    this.reviewLikeCount = reviewLikeCount;
    this.reviewLikeIcon = reviewLikeIcon;
    this.reviewMeta = reviewMeta;
    this.reviewNickname = reviewNickname;
    this.reviewPinnedBadge = reviewPinnedBadge;
    this.reviewReply = reviewReply;
    this.reviewReplyCount = reviewReplyCount;
    this.reviewStars = reviewStars;
    this.reviewTier = reviewTier;
    this.reviewTime = reviewTime;
    this.reviewVerifiedBadge = reviewVerifiedBadge;
    this.reviewCalriVio = reviewCalriVio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the view is left to the attachToParent
    // branch, so bind always receives the ConstraintLayout root.
    View root = inflater.inflate(R.layout.item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of the checks below fixes which id is reported. For example, if reviewNickname
      // and reviewTime were both missing, the message names reviewNickname, because it is looked
      // up first.
      id = R.id.reviewAvatar;
      ImageView reviewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (reviewAvatar == null) {
        break missingId;
      }

      id = R.id.reviewCollapse;
      TextView reviewCollapse = ViewBindings.findChildViewById(rootView, id);
      if (reviewCollapse == null) {
        break missingId;
      }

      id = R.id.reviewContent;
      AppCompatTextView reviewContent = ViewBindings.findChildViewById(rootView, id);
      if (reviewContent == null) {
        break missingId;
      }

      id = R.id.reviewExpand;
      TextView reviewExpand = ViewBindings.findChildViewById(rootView, id);
      if (reviewExpand == null) {
        break missingId;
      }

      id = R.id.reviewLike;
      LinearLayout reviewLike = ViewBindings.findChildViewById(rootView, id);
      if (reviewLike == null) {
        break missingId;
      }

      id = R.id.reviewLikeCount;
      TextView reviewLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewLikeCount == null) {
        break missingId;
      }

      id = R.id.reviewLikeIcon;
      ImageView reviewLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (reviewLikeIcon == null) {
        break missingId;
      }

      id = R.id.reviewMeta;
      LinearLayout reviewMeta = ViewBindings.findChildViewById(rootView, id);
      if (reviewMeta == null) {
        break missingId;
      }

      id = R.id.reviewNickname;
      TextView reviewNickname = ViewBindings.findChildViewById(rootView, id);
      if (reviewNickname == null) {
        break missingId;
      }

      id = R.id.reviewPinnedBadge;
      TextView reviewPinnedBadge = ViewBindings.findChildViewById(rootView, id);
      if (reviewPinnedBadge == null) {
        break missingId;
      }

      id = R.id.reviewReply;
      LinearLayout reviewReply = ViewBindings.findChildViewById(rootView, id);
      if (reviewReply == null) {
        break missingId;
      }

      id = R.id.reviewReplyCount;
      TextView reviewReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewReplyCount == null) {
        break missingId;
      }

      id = R.id.reviewStars;
      // The same cast rule applies to the custom widgets here and at reviewCalriVio: the layout must
      // declare that class or a subclass for the id.
      ReviewStarsView reviewStars = ViewBindings.findChildViewById(rootView, id);
      if (reviewStars == null) {
        break missingId;
      }

      id = R.id.reviewTier;
      TextView reviewTier = ViewBindings.findChildViewById(rootView, id);
      if (reviewTier == null) {
        break missingId;
      }

      id = R.id.reviewTime;
      TextView reviewTime = ViewBindings.findChildViewById(rootView, id);
      if (reviewTime == null) {
        break missingId;
      }

      id = R.id.reviewVerifiedBadge;
      ImageView reviewVerifiedBadge = ViewBindings.findChildViewById(rootView, id);
      if (reviewVerifiedBadge == null) {
        break missingId;
      }

      id = R.id.reviewCalriVio;
      CalriVioView reviewCalriVio = ViewBindings.findChildViewById(rootView, id);
      if (reviewCalriVio == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Arguments follow the
      // constructor's order, where many neighbouring parameters share the TextView or LinearLayout
      // type, so a swap would still compile.
      return new ItemReviewBinding((ConstraintLayout) rootView, reviewAvatar, reviewCollapse,
          reviewContent, reviewExpand, reviewLike, reviewLikeCount, reviewLikeIcon, reviewMeta,
          reviewNickname, reviewPinnedBadge, reviewReply, reviewReplyCount, reviewStars, reviewTier,
          reviewTime, reviewVerifiedBadge, reviewCalriVio);
    }
    // Reached only by a break, with id naming the failed lookup. The exception carries the full
    // resource name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
