/*
 * Binds item_tc_level_benefit, with a LinearLayout as the root, by finding four child views by id.
 * inflate creates the root, and attaches it when asked, before handing it to bind. bind returns an
 * instance only after every lookup has succeeded and otherwise throws naming the first id it
 * missed.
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
 * Views of item_tc_level_benefit. Every view is required.
 */
public final class ItemTcLevelBenefitBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tcLbRowBadge;

  @NonNull
  public final LinearLayout tcLbRowChips;

  @NonNull
  public final View tcLbRowCurrentTag;

  @NonNull
  public final TextView tcLbRowTitle;

  private ItemTcLevelBenefitBinding(@NonNull LinearLayout rootView, @NonNull TextView tcLbRowBadge, @NonNull LinearLayout tcLbRowChips, @NonNull View tcLbRowCurrentTag, @NonNull TextView tcLbRowTitle) {
    this.rootView = rootView;
    this.tcLbRowBadge = tcLbRowBadge;
    this.tcLbRowChips = tcLbRowChips;
    this.tcLbRowCurrentTag = tcLbRowCurrentTag;
    this.tcLbRowTitle = tcLbRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTcLevelBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTcLevelBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is attached with
    // parent.addView and not by the inflater.
    View root = inflater.inflate(R.layout.item_tc_level_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTcLevelBenefitBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the step in progress, so a break reports exactly the view that
    // failed.
    missingId: {
      id = R.id.tc_lb_row_badge;
      TextView tcLbRowBadge = ViewBindings.findChildViewById(rootView, id);
      if (tcLbRowBadge == null) {
        break missingId;
      }

      id = R.id.tc_lb_row_chips;
      // The chips container must be a LinearLayout. A plain View with this id fails the cast at
      // this assignment.
      LinearLayout tcLbRowChips = ViewBindings.findChildViewById(rootView, id);
      if (tcLbRowChips == null) {
        break missingId;
      }

      id = R.id.tc_lb_row_current_tag;
      View tcLbRowCurrentTag = ViewBindings.findChildViewById(rootView, id);
      if (tcLbRowCurrentTag == null) {
        break missingId;
      }

      id = R.id.tc_lb_row_title;
      TextView tcLbRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tcLbRowTitle == null) {
        break missingId;
      }

      return new ItemTcLevelBenefitBinding((LinearLayout) rootView, tcLbRowBadge, tcLbRowChips, tcLbRowCurrentTag, tcLbRowTitle);
    }
    // This line is reached only through a break above, so id is never left unset when
    // getResourceName runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
