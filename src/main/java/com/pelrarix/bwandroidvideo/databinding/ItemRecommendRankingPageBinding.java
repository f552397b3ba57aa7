/*
 * Binds the item_recommend_ranking_page layout, whose only view is a RankingPageView root. bind
 * does no child lookup: it casts the root and exposes it twice, as getRoot and as pageGrid.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.home.recommend.RankingPageView;

public final class ItemRecommendRankingPageBinding implements ViewBinding {
  @NonNull
  private final RankingPageView rootView;

  /**
   * Same object as rootView, so anything done through pageGrid acts on the root directly.
   */
  @NonNull
  public final RankingPageView pageGrid;

  private ItemRecommendRankingPageBinding(@NonNull RankingPageView rootView,
      @NonNull RankingPageView pageGrid) {
    this.rootView = rootView;
    this.pageGrid = pageGrid;
  }

  @Override
  @NonNull
  public RankingPageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendRankingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendRankingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_ranking_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendRankingPageBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both @NonNull fields null; this check stops that with
    // an exception whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RankingPageView.
    RankingPageView pageGrid = (RankingPageView) rootView;

    return new ItemRecommendRankingPageBinding((RankingPageView) rootView, pageGrid);
  }
}
