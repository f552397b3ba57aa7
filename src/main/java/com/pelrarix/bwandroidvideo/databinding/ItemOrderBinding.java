/*
 * Maps the item_order layout to a ConstraintLayout root and six TextViews held in final fields.
 * Both inflate overloads inflate that layout and call bind, which is also usable on a view
 * inflated elsewhere. bind looks up the six children by ID in a fixed order and stops at the first
 * missing one with a NullPointerException carrying its resource name, so any binding returned is
 * fully populated and never changes afterwards.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so another root class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderAmount;

  @NonNull
  public final TextView orderChannel;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView orderPackage;

  @NonNull
  public final TextView orderStatus;

  /**
   * Private; only bind creates instances, after all six TextViews are found.
   */
  private ItemOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView orderAmount,
      @NonNull TextView orderChannel, @NonNull TextView orderDate, @NonNull TextView orderNo,
      @NonNull TextView orderPackage, @NonNull TextView orderStatus) {
    this.rootView = rootView;
    this.orderAmount = orderAmount;
    this.orderChannel = orderChannel;
    this.orderDate = orderDate;
    this.orderNo = orderNo;
    this.orderPackage = orderPackage;
    this.orderStatus = orderStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no attach and no parent layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the item root, not the parent, reaches bind; parent is
    // used only for layout parameters.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order shown, so if order_date and order_status are both missing the
    // exception names order_date.
    missingId: {
      id = R.id.order_amount;
      TextView orderAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.order_channel;
      TextView orderChannel = ViewBindings.findChildViewById(rootView, id);
      if (orderChannel == null) {
        break missingId;
      }

      id = R.id.order_date;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.order_no;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.order_package;
      TextView orderPackage = ViewBindings.findChildViewById(rootView, id);
      if (orderPackage == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      // Every child is non-null by now; the root cast is the last step before construction.
      return new ItemOrderBinding((ConstraintLayout) rootView, orderAmount, orderChannel, orderDate,
          orderNo, orderPackage, orderStatus);
    }
    // Produces a name of the form package:id/order_date for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
