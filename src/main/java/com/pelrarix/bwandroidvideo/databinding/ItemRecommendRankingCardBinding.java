/*
 * Gives typed access to the views of the item_recommend_ranking_card layout: a ConstraintLayout
 * root with a cover image and its MaterialCardView, a more button, and text views for rank, score,
 * special label, subtitle and title. Both inflate overloads inflate the layout unattached and hand
 * the tree to bind. bind resolves the eight children one by one and only then calls the private
 * constructor. Because bind throws on any missing child, no instance exists with a null view
 * field.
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
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView;
import com.google.android.material.card.MaterialCardView;

public final class ItemRecommendRankingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cover and coverContainer come from two separate lookups; bind does not check that one contains
   * the other.
   */
  @NonNull
  public final ParentSizedImageView cover;

  @NonNull
  public final MaterialCardView coverContainer;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView specialLabel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemRecommendRankingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ParentSizedImageView cover, @NonNull MaterialCardView coverContainer,
      @NonNull ImageView moreBtn, @NonNull TextView rank, @NonNull TextView score,
      @NonNull TextView specialLabel, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.moreBtn = moreBtn;
    this.rank = rank;
    this.score = score;
    this.specialLabel = specialLabel;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendRankingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendRankingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand when attachToParent is true; that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_ranking_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree. It succeeds when the tree holds views with these eight ids, each of a
   * type assignable to its field, under a ConstraintLayout root; a view of the wrong type throws
   * ClassCastException at assignment.
   */
  @NonNull
  public static ItemRecommendRankingCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      ParentSizedImageView cover = ViewBindings.findChildViewById(rootView, R.id.cover);
      if (cover == null) {
        id = R.id.cover;
        break missingId;
      }

      MaterialCardView coverContainer = ViewBindings.findChildViewById(rootView, R.id.coverContainer);
      if (coverContainer == null) {
        id = R.id.coverContainer;
        break missingId;
      }

      ImageView moreBtn = ViewBindings.findChildViewById(rootView, R.id.moreBtn);
      if (moreBtn == null) {
        id = R.id.moreBtn;
        break missingId;
      }

      TextView rank = ViewBindings.findChildViewById(rootView, R.id.rank);
      if (rank == null) {
        id = R.id.rank;
        break missingId;
      }

      TextView score = ViewBindings.findChildViewById(rootView, R.id.score);
      if (score == null) {
        id = R.id.score;
        break missingId;
      }

      TextView specialLabel = ViewBindings.findChildViewById(rootView, R.id.specialLabel);
      if (specialLabel == null) {
        id = R.id.specialLabel;
        break missingId;
      }

      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        id = R.id.subtitle;
        break missingId;
      }

      // title is checked last, so it is reported only when all seven earlier views were found.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemRecommendRankingCardBinding((ConstraintLayout) rootView, cover, coverContainer,
          moreBtn, rank, score, specialLabel, subtitle, title);
    }
    // Example: for a tree lacking both score and title, the score check breaks first and the
    // message names R.id.score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
