/*
 * Binds the order list layout to typed fields: a back button, a title, an empty-state
 * LinearLayout, a RecyclerView, a ProgressBar, a CapsuleRefreshHeaderView and the LinearLayout
 * root itself. inflate builds the layout and passes the root to bind. bind resolves six children
 * by id in a fixed order and throws on the first one absent. The root is exposed twice, through
 * getRoot and through orderRoot, and both refer to the same object.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView orderBack;

  @NonNull
  public final LinearLayout orderEmpty;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final ProgressBar orderProgress;

  @NonNull
  public final CapsuleRefreshHeaderView orderRefreshHeader;

  /**
   * This is the same object as rootView, set from the root in bind rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout orderRoot;

  @NonNull
  public final TextView orderTitle;

  private ActivityOrderListBinding(@NonNull LinearLayout rootView, @NonNull ImageView orderBack,
      @NonNull LinearLayout orderEmpty, @NonNull RecyclerView orderList,
      @NonNull ProgressBar orderProgress, @NonNull CapsuleRefreshHeaderView orderRefreshHeader,
      @NonNull LinearLayout orderRoot, @NonNull TextView orderTitle) {
    this.rootView = rootView;
    this.orderBack = orderBack;
    this.orderEmpty = orderEmpty;
    this.orderList = orderList;
    this.orderProgress = orderProgress;
    this.orderRefreshHeader = orderRefreshHeader;
    this.orderRoot = orderRoot;
    this.orderTitle = orderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation, so here parent only supplies layout
    // params. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // With orderProgress absent, the block exits holding R.id.orderProgress, and
    // orderRefreshHeader and orderTitle are never searched.
    missingId: {
      id = R.id.orderBack;
      ImageView orderBack = ViewBindings.findChildViewById(rootView, id);
      if (orderBack == null) {
        break missingId;
      }

      id = R.id.orderEmpty;
      LinearLayout orderEmpty = ViewBindings.findChildViewById(rootView, id);
      if (orderEmpty == null) {
        break missingId;
      }

      id = R.id.orderList;
      RecyclerView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.orderProgress;
      ProgressBar orderProgress = ViewBindings.findChildViewById(rootView, id);
      if (orderProgress == null) {
        break missingId;
      }

      id = R.id.orderRefreshHeader;
      CapsuleRefreshHeaderView orderRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderRefreshHeader == null) {
        break missingId;
      }

      // orderRoot is taken by cast from the root, with no lookup and no null check, so it can
      // never trigger the missing-view error. A root that is not a LinearLayout throws
      // ClassCastException here, before orderTitle is looked up.
      LinearLayout orderRoot = (LinearLayout) rootView;

      id = R.id.orderTitle;
      TextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
        break missingId;
      }

      return new ActivityOrderListBinding((LinearLayout) rootView, orderBack, orderEmpty, orderList,
          orderProgress, orderRefreshHeader, orderRoot, orderTitle);
    }
    // Only the first missing id in the order above is named. For example, when several views are
    // absent and orderProgress comes first, the message ends in id/orderProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
