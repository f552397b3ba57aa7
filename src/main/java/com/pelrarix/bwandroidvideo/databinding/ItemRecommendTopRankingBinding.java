/*
 * Binds the item_recommend_top_ranking layout: a FrameLayout root with a card LinearLayout, a rows
 * container, a moreRow and a moreDivider view. Callers use an inflate overload or call bind on an
 * already inflated root. bind checks the four ids in a fixed order, and the first one absent
 * decides the error message. The holder stores the found views as final fields and never looks
 * them up again.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemRecommendTopRankingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final View moreDivider;

  @NonNull
  public final LinearLayout moreRow;

  @NonNull
  public final LinearLayout rows;

  private ItemRecommendTopRankingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout card,
      @NonNull View moreDivider, @NonNull LinearLayout moreRow, @NonNull LinearLayout rows) {
    this.rootView = rootView;
    this.card = card;
    this.moreDivider = moreDivider;
    this.moreRow = moreRow;
    this.rows = rows;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendTopRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from. The caller must then
    // supply params when it later adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTopRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_top_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendTopRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order card, moreDivider, moreRow, rows. If both card and rows were
      // absent, the exception would name card, because it is checked first.
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.moreDivider;
      View moreDivider = ViewBindings.findChildViewById(rootView, id);
      if (moreDivider == null) {
        break missingId;
      }

      id = R.id.moreRow;
      LinearLayout moreRow = ViewBindings.findChildViewById(rootView, id);
      if (moreRow == null) {
        break missingId;
      }

      id = R.id.rows;
      LinearLayout rows = ViewBindings.findChildViewById(rootView, id);
      if (rows == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root is ever changed to
      // another ViewGroup type.
      return new ItemRecommendTopRankingBinding((FrameLayout) rootView, card, moreDivider, moreRow,
          rows);
    }
    // At this point id still holds the last value assigned before the break, which is the id whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
