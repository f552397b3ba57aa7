/*
 * Inflates item_tc_history_group and binds a nested LinearLayout and a text view under the
 * LinearLayout root. bind finds both by id after inflate has built the tree, and throws naming the
 * first one missing.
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

/**
 * Views of item_tc_history_group. Every view is required.
 */
public final class ItemTcHistoryGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so ViewGroup methods such as addView and removeAllViews can be used on
   * it without a cast.
   */
  @NonNull
  public final LinearLayout tcHgCard;

  @NonNull
  public final TextView tcHgDay;

  private ItemTcHistoryGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tcHgCard, @NonNull TextView tcHgDay) {
    this.rootView = rootView;
    this.tcHgCard = tcHgCard;
    this.tcHgDay = tcHgDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTcHistoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTcHistoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tc_history_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTcHistoryGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tc_hg_card;
      // The result is cast to LinearLayout, so a view of another class with this id throws
      // ClassCastException instead of being reported missing.
      LinearLayout tcHgCard = ViewBindings.findChildViewById(rootView, id);
      if (tcHgCard == null) {
        break missingId;
      }

      id = R.id.tc_hg_day;
      TextView tcHgDay = ViewBindings.findChildViewById(rootView, id);
      if (tcHgDay == null) {
        break missingId;
      }

      return new ItemTcHistoryGroupBinding((LinearLayout) rootView, tcHgCard, tcHgDay);
    }
    // getResourceName gives the package:id/entry form, for example one ending in id/tc_hg_day when
    // that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
