/*
 * Inflates item_tc_history_row and binds four text views and one plain view under a LinearLayout
 * root. The inflate overloads create the tree and pass the root to bind, which tries each id in a
 * fixed order and throws on the first missing. Every field is final and non-null once a binding
 * exists, and all of them point into the single tree that getRoot returns.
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
 * Views of item_tc_history_row. Every view is required.
 */
public final class ItemTcHistoryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tcHrAmount;

  @NonNull
  public final TextView tcHrCategory;

  /**
   * Declared as plain View, so any view class under tc_hr_icon satisfies the lookup and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View tcHrIcon;

  @NonNull
  public final TextView tcHrSign;

  @NonNull
  public final TextView tcHrWhen;

  private ItemTcHistoryRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tcHrAmount, @NonNull TextView tcHrCategory, @NonNull View tcHrIcon, @NonNull TextView tcHrSign, @NonNull TextView tcHrWhen) {
    this.rootView = rootView;
    this.tcHrAmount = tcHrAmount;
    this.tcHrCategory = tcHrCategory;
    this.tcHrIcon = tcHrIcon;
    this.tcHrSign = tcHrSign;
    this.tcHrWhen = tcHrWhen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTcHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTcHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is what bind needs as its argument.
    View root = inflater.inflate(R.layout.item_tc_history_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTcHistoryRowBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order amount, category, icon, sign, when; with both tc_hr_amount and
    // tc_hr_when missing, the message names only tc_hr_amount.
    missingId: {
      id = R.id.tc_hr_amount;
      TextView tcHrAmount = ViewBindings.findChildViewById(rootView, id);
      if (tcHrAmount == null) {
        break missingId;
      }

      id = R.id.tc_hr_category;
      TextView tcHrCategory = ViewBindings.findChildViewById(rootView, id);
      if (tcHrCategory == null) {
        break missingId;
      }

      id = R.id.tc_hr_icon;
      View tcHrIcon = ViewBindings.findChildViewById(rootView, id);
      if (tcHrIcon == null) {
        break missingId;
      }

      id = R.id.tc_hr_sign;
      TextView tcHrSign = ViewBindings.findChildViewById(rootView, id);
      if (tcHrSign == null) {
        break missingId;
      }

      id = R.id.tc_hr_when;
      TextView tcHrWhen = ViewBindings.findChildViewById(rootView, id);
      if (tcHrWhen == null) {
        break missingId;
      }

      return new ItemTcHistoryRowBinding((LinearLayout) rootView, tcHrAmount, tcHrCategory, tcHrIcon, tcHrSign, tcHrWhen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers get no binding at all
    // from an incomplete tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
