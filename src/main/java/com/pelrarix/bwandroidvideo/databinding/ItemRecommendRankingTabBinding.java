/*
 * Binds the item_recommend_ranking_tab layout, a FrameLayout root with a single tabLabel text
 * view. inflate hands the tree to bind, which finds tabLabel by id and throws, naming it, if it is
 * absent. An instance therefore always has both fields set.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemRecommendRankingTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tabLabel;

  private ItemRecommendRankingTabBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tabLabel) {
    this.rootView = rootView;
    this.tabLabel = tabLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendRankingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendRankingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by addView only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_ranking_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendRankingTabBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block; the missing-view case is handled
    // inline with the same message format.
    TextView tabLabel = ViewBindings.findChildViewById(rootView, R.id.tabLabel);
    if (tabLabel == null) {
      int id = R.id.tabLabel;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new ItemRecommendRankingTabBinding((FrameLayout) rootView, tabLabel);
  }
}
