/*
 * Wraps the item_recommend_watch_history layout, whose root is itself the watch-history
 * RecyclerView. There are no child lookups, so bind never fails on a missing id. The root and
 * watchHistoryList fields point to the same instance.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

public final class ItemRecommendWatchHistoryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView watchHistoryList;

  private ItemRecommendWatchHistoryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView watchHistoryList) {
    this.rootView = rootView;
    this.watchHistoryList = watchHistoryList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendWatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the other item layouts, the root is inflated detached and added to parent only when
    // asked. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_recommend_watch_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendWatchHistoryBinding bind(@NonNull View rootView) {
    // With no ids to resolve, the only checks are this null test and the cast below. The cast
    // throws ClassCastException if the root is not a RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView watchHistoryList = (RecyclerView) rootView;

    return new ItemRecommendWatchHistoryBinding((RecyclerView) rootView, watchHistoryList);
  }
}
