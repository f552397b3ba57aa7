/*
 * Binds the item_recommend_ranking layout, whose LinearLayout root holds a tab list, a ViewPager2,
 * a NestedScrollableHost, an indicator strip with its own frame, and a load-more footer. Every
 * inflation goes through bind. bind finds the six children in the order indicator, indicator_area,
 * loadMore, pager, pagerHost, tabs and stops at the first that is absent. The returned object only
 * stores these references; it sets no adapters, listeners or state on them.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.NestedScrollableHost;
import com.pelrarix.bwandroidvideo.ui.common.loadmore.LoadMoreFooterView;

public final class ItemRecommendRankingBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final FrameLayout indicatorArea;

  /**
   * Found by id like the others, so a layout without a loadMore view fails bind even though the
   * footer may be hidden at runtime.
   */
  @NonNull
  public final LoadMoreFooterView loadMore;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final NestedScrollableHost pagerHost;

  @NonNull
  public final RecyclerView tabs;

  private ItemRecommendRankingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout indicator, @NonNull FrameLayout indicatorArea,
      @NonNull LoadMoreFooterView loadMore, @NonNull ViewPager2 pager,
      @NonNull NestedScrollableHost pagerHost, @NonNull RecyclerView tabs) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.indicatorArea = indicatorArea;
    this.loadMore = loadMore;
    this.pager = pager;
    this.pagerHost = pagerHost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the root is added by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendRankingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        id = R.id.indicator;
        break missingId;
      }

      // The layout id uses an underscore, indicator_area, while the field is indicatorArea; both
      // the lookup and any error message use the layout id.
      FrameLayout indicatorArea = ViewBindings.findChildViewById(rootView, R.id.indicator_area);
      if (indicatorArea == null) {
        id = R.id.indicator_area;
        break missingId;
      }

      LoadMoreFooterView loadMore = ViewBindings.findChildViewById(rootView, R.id.loadMore);
      if (loadMore == null) {
        id = R.id.loadMore;
        break missingId;
      }

      ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        id = R.id.pager;
        break missingId;
      }

      NestedScrollableHost pagerHost = ViewBindings.findChildViewById(rootView, R.id.pagerHost);
      if (pagerHost == null) {
        id = R.id.pagerHost;
        break missingId;
      }

      RecyclerView tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        id = R.id.tabs;
        break missingId;
      }

      // The cast matches getRoot's LinearLayout type and throws ClassCastException for any other
      // root type.
      return new ItemRecommendRankingBinding((LinearLayout) rootView, indicator, indicatorArea,
          loadMore, pager, pagerHost, tabs);
    }
    // Example: if only loadMore is missing, the indicator and indicator_area checks pass and the
    // loadMore check breaks out. pager, pagerHost and tabs are never looked up, and the message
    // names R.id.loadMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
