/*
 * Binds the item_recommend_list_flow layout, rooted in a LinearLayout, to eight required child
 * views. inflate creates the tree and passes it to bind. bind resolves each child by id, stops at
 * the first absent one, and builds the binding only when all eight are found. bind can also wrap a
 * tree that was inflated some other way.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView;
import com.google.android.material.card.MaterialCardView;

public final class ItemRecommendListFlowBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Also a LinearLayout, like the root, but a separate child found under bottom_row.
   */
  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final ParentSizedImageView cover;

  @NonNull
  public final MaterialCardView coverContainer;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView meta;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView title;

  /**
   * Private; the only caller is bind, after every view has been found.
   */
  private ItemRecommendListFlowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomRow, @NonNull ParentSizedImageView cover,
      @NonNull MaterialCardView coverContainer, @NonNull TextView index, @NonNull TextView meta,
      @NonNull TextView recommendText, @NonNull TextView score, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomRow = bottomRow;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.index = index;
    this.meta = meta;
    this.recommendText = recommendText;
    this.score = score;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent, so the root gets no container layout params.
   */
  @NonNull
  public static ItemRecommendListFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemRecommendListFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach; parent still shapes the layout params, and
    // addView below attaches the root once.
    View root = inflater.inflate(R.layout.item_recommend_list_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all eight ids. The lookups follow id-name order
   * (bottom_row, cover, cover_container, index, meta, recommend_text, score, title), and the first
   * absent one in that order is reported.
   */
  @NonNull
  public static ItemRecommendListFlowBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.cover;
      ParentSizedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_container;
      MaterialCardView coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.meta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.recommend_text;
      TextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups pass, so a root of another type throws
      // ClassCastException here.
      return new ItemRecommendListFlowBinding((LinearLayout) rootView, bottomRow, cover,
          coverContainer, index, meta, recommendText, score, title);
    }
    // Example: if bottom_row through meta are found and recommend_text is not, id holds
    // R.id.recommend_text, the message names it, and score and title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
