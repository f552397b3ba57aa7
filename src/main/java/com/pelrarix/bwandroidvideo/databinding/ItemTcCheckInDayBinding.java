/*
 * Inflates item_tc_check_in_day and binds six required children, three plain views, one image and
 * two text views, under a LinearLayout root. Both inflate overloads build the tree and hand its
 * root to bind, which walks the six ids in a fixed order and throws on the first one not found.
 * The binding therefore either carries all six references into one tree or is never created.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Views of item_tc_check_in_day. Every view is required.
 */
public final class ItemTcCheckInDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so only View methods such as setVisibility or setBackground are
   * available without a cast, and any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View tcDayBg;

  @NonNull
  public final View tcDayBigPrize;

  @NonNull
  public final View tcDayCheck;

  @NonNull
  public final ImageView tcDayIcon;

  @NonNull
  public final TextView tcDayLabel;

  @NonNull
  public final TextView tcDayValue;

  private ItemTcCheckInDayBinding(@NonNull LinearLayout rootView, @NonNull View tcDayBg, @NonNull View tcDayBigPrize, @NonNull View tcDayCheck, @NonNull ImageView tcDayIcon, @NonNull TextView tcDayLabel, @NonNull TextView tcDayValue) {
    this.rootView = rootView;
    this.tcDayBg = tcDayBg;
    this.tcDayBigPrize = tcDayBigPrize;
    this.tcDayCheck = tcDayCheck;
    this.tcDayIcon = tcDayIcon;
    this.tcDayLabel = tcDayLabel;
    this.tcDayValue = tcDayValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTcCheckInDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTcCheckInDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives layout params generated by parent when one is given, even though the
    // inflater does not attach it.
    View root = inflater.inflate(R.layout.item_tc_check_in_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTcCheckInDayBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share one id variable; the one that fails has just assigned it, and that value
    // is what the error reports.
    missingId: {
      id = R.id.tc_day_bg;
      View tcDayBg = ViewBindings.findChildViewById(rootView, id);
      if (tcDayBg == null) {
        break missingId;
      }

      id = R.id.tc_day_big_prize;
      View tcDayBigPrize = ViewBindings.findChildViewById(rootView, id);
      if (tcDayBigPrize == null) {
        break missingId;
      }

      id = R.id.tc_day_check;
      View tcDayCheck = ViewBindings.findChildViewById(rootView, id);
      if (tcDayCheck == null) {
        break missingId;
      }

      id = R.id.tc_day_icon;
      // From here on the result is cast to a concrete class, so a view of another class at
      // tc_day_icon, tc_day_label or tc_day_value throws ClassCastException rather than being
      // reported missing.
      ImageView tcDayIcon = ViewBindings.findChildViewById(rootView, id);
      if (tcDayIcon == null) {
        break missingId;
      }

      id = R.id.tc_day_label;
      TextView tcDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tcDayLabel == null) {
        break missingId;
      }

      id = R.id.tc_day_value;
      TextView tcDayValue = ViewBindings.findChildViewById(rootView, id);
      if (tcDayValue == null) {
        break missingId;
      }

      return new ItemTcCheckInDayBinding((LinearLayout) rootView, tcDayBg, tcDayBigPrize, tcDayCheck, tcDayIcon, tcDayLabel, tcDayValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
