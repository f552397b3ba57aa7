/*
 * Inflates item_tc_event_rank and binds one plain view and four text views under a LinearLayout
 * root. Both inflate overloads delegate to bind, which searches the children by id in a fixed
 * order and throws a NullPointerException naming the first missing one. The fields are public and
 * final, so callers read and update the views directly but cannot swap them for others.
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
 * Views of item_tc_event_rank. Every view is required.
 */
public final class ItemTcEventRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as plain View, so any view class under tc_rk_circle passes the lookup, and callers get
   * only View methods without casting.
   */
  @NonNull
  public final View tcRkCircle;

  @NonNull
  public final TextView tcRkMinutes;

  @NonNull
  public final TextView tcRkName;

  @NonNull
  public final TextView tcRkNum;

  @NonNull
  public final TextView tcRkReward;

  private ItemTcEventRankBinding(@NonNull LinearLayout rootView, @NonNull View tcRkCircle, @NonNull TextView tcRkMinutes, @NonNull TextView tcRkName, @NonNull TextView tcRkNum, @NonNull TextView tcRkReward) {
    this.rootView = rootView;
    this.tcRkCircle = tcRkCircle;
    this.tcRkMinutes = tcRkMinutes;
    this.tcRkName = tcRkName;
    this.tcRkNum = tcRkNum;
    this.tcRkReward = tcRkReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTcEventRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false; the root is left detached, and its XML layout_ attributes
    // are ignored because there is no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTcEventRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tc_event_rank, parent, false);
    if (attachToParent) {
      // Runs before bind, so a failing bind still leaves the root added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTcEventRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tc_rk_circle;
      View tcRkCircle = ViewBindings.findChildViewById(rootView, id);
      if (tcRkCircle == null) {
        break missingId;
      }

      id = R.id.tc_rk_minutes;
      TextView tcRkMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tcRkMinutes == null) {
        break missingId;
      }

      id = R.id.tc_rk_name;
      TextView tcRkName = ViewBindings.findChildViewById(rootView, id);
      if (tcRkName == null) {
        break missingId;
      }

      id = R.id.tc_rk_num;
      TextView tcRkNum = ViewBindings.findChildViewById(rootView, id);
      if (tcRkNum == null) {
        break missingId;
      }

      id = R.id.tc_rk_reward;
      TextView tcRkReward = ViewBindings.findChildViewById(rootView, id);
      if (tcRkReward == null) {
        break missingId;
      }

      return new ItemTcEventRankBinding((LinearLayout) rootView, tcRkCircle, tcRkMinutes, tcRkName, tcRkNum, tcRkReward);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
