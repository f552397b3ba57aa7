/*
 * Inflates item_tc_event_stage and binds two plain views and three text views under a LinearLayout
 * root. inflate creates the tree and calls bind; bind looks each id up in a fixed order and builds
 * the binding only after every lookup returns non-null. A tree missing any of the five makes bind
 * throw, so no partial binding is ever returned.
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
 * Views of item_tc_event_stage. Every view is required.
 */
public final class ItemTcEventStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View tcEsCheck;

  @NonNull
  public final View tcEsCircle;

  @NonNull
  public final TextView tcEsIndex;

  @NonNull
  public final TextView tcEsMin;

  @NonNull
  public final TextView tcEsReward;

  /**
   * Private, so a binding can only come from bind, which has checked that every argument is
   * non-null.
   */
  private ItemTcEventStageBinding(@NonNull LinearLayout rootView, @NonNull View tcEsCheck, @NonNull View tcEsCircle, @NonNull TextView tcEsIndex, @NonNull TextView tcEsMin, @NonNull TextView tcEsReward) {
    this.rootView = rootView;
    this.tcEsCheck = tcEsCheck;
    this.tcEsCircle = tcEsCircle;
    this.tcEsIndex = tcEsIndex;
    this.tcEsMin = tcEsMin;
    this.tcEsReward = tcEsReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTcEventStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTcEventStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent, if any, to create the root's layout params, while attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.item_tc_event_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTcEventStageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tc_es_check;
      View tcEsCheck = ViewBindings.findChildViewById(rootView, id);
      if (tcEsCheck == null) {
        break missingId;
      }

      id = R.id.tc_es_circle;
      View tcEsCircle = ViewBindings.findChildViewById(rootView, id);
      if (tcEsCircle == null) {
        break missingId;
      }

      // Example: if tc_es_check and tc_es_circle are found but tc_es_index is not, id equals
      // R.id.tc_es_index at the break, and tc_es_min and tc_es_reward are never searched.
      id = R.id.tc_es_index;
      TextView tcEsIndex = ViewBindings.findChildViewById(rootView, id);
      if (tcEsIndex == null) {
        break missingId;
      }

      id = R.id.tc_es_min;
      TextView tcEsMin = ViewBindings.findChildViewById(rootView, id);
      if (tcEsMin == null) {
        break missingId;
      }

      id = R.id.tc_es_reward;
      TextView tcEsReward = ViewBindings.findChildViewById(rootView, id);
      if (tcEsReward == null) {
        break missingId;
      }

      // The root of item_tc_event_stage must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ItemTcEventStageBinding((LinearLayout) rootView, tcEsCheck, tcEsCircle, tcEsIndex, tcEsMin, tcEsReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
