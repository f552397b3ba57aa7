/*
 * Holds typed references to one row of the top-ranking list, inflated from
 * item_recommend_top_ranking_row. The row is a LinearLayout root with a cover image inside its
 * container, rank, title and subtitle texts, and a heat text inside its group. inflate produces
 * the root and defers to bind, which resolves seven ids in order, stops at the first missing one
 * and throws with its resource name. The holder is built only when all seven are found; its fields
 * are public and final, so callers set content on them directly after binding.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView;

public final class ItemRecommendTopRankingRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ParentSizedImageView cover;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final TextView heat;

  @NonNull
  public final LinearLayout heatGroup;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemRecommendTopRankingRowBinding(@NonNull LinearLayout rootView,
      @NonNull ParentSizedImageView cover, @NonNull FrameLayout coverContainer,
      @NonNull TextView heat, @NonNull LinearLayout heatGroup, @NonNull TextView rank,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.heat = heat;
    this.heatGroup = heatGroup;
    this.rank = rank;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendTopRankingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTopRankingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to generate layout params. Attachment happens on the
    // next line, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_recommend_top_ranking_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendTopRankingRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // cover is declared as ParentSizedImageView, so the layout must use that class or a subclass
      // for this id. Otherwise the assignment from the generic lookup throws ClassCastException.
      id = R.id.cover;
      ParentSizedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // coverContainer and heatGroup are looked up separately from cover and heat. Renaming or
      // removing either wrapper's id breaks binding even if the inner view stays.
      id = R.id.coverContainer;
      FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.heat;
      TextView heat = ViewBindings.findChildViewById(rootView, id);
      if (heat == null) {
        break missingId;
      }

      id = R.id.heatGroup;
      LinearLayout heatGroup = ViewBindings.findChildViewById(rootView, id);
      if (heatGroup == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // title is the last lookup. If every earlier id is present but title is absent, the thrown
      // message names the title resource.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameters. rank, subtitle and title
      // are all TextView, so swapping them would still compile but wire the wrong views to the
      // fields.
      return new ItemRecommendTopRankingRowBinding((LinearLayout) rootView, cover, coverContainer,
          heat, heatGroup, rank, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
