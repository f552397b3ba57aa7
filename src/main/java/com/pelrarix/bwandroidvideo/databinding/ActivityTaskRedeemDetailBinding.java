/*
 * Gives callers typed access to the twenty-one required child views of the
 * activity_task_redeem_detail layout, whose root is a ConstraintLayout. Both inflate overloads
 * create the view tree and pass its root to bind, which a caller may also call directly on a root
 * it already holds. bind checks every child in a fixed order and builds the binding only when all
 * are present. Otherwise it throws with the name of the first missing id, so no half-filled
 * binding is ever returned. The fields are final and set once, so a binding always points at the
 * views of the root it was built from.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.scroll.IosNestedScrollView;

@SuppressWarnings("all")
public final class ActivityTaskRedeemDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type is fixed by the ConstraintLayout cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null once the object exists, because the constructor is reached only
   * after every lookup in bind succeeded.
   */
  @NonNull
  public final TextView tcRdAdButton;

  @NonNull
  public final ImageView tcRdBack;

  @NonNull
  public final LinearLayout tcRdBottomBar;

  @NonNull
  public final LinearLayout tcRdDescCard;

  @NonNull
  public final LinearLayout tcRdDescLines;

  @NonNull
  public final LinearLayout tcRdError;

  @NonNull
  public final TextView tcRdErrorText;

  @NonNull
  public final TextView tcRdIcon;

  @NonNull
  public final FrameLayout tcRdIconContainer;

  @NonNull
  public final ImageView tcRdIconImage;

  @NonNull
  public final TextView tcRdName;

  @NonNull
  public final FrameLayout tcRdNavContainer;

  @NonNull
  public final TextView tcRdPrice;

  @NonNull
  public final LinearLayout tcRdRecentCard;

  @NonNull
  public final LinearLayout tcRdRecentRows;

  @NonNull
  public final TextView tcRdRedeem;

  @NonNull
  public final TextView tcRdRemaining;

  @NonNull
  public final TextView tcRdRetry;

  @NonNull
  public final IosNestedScrollView tcRdScroll;

  @NonNull
  public final LinearLayout tcRdStockCard;

  @NonNull
  public final TextView tcRdStockValue;

  /**
   * Called only from bind. Many parameters share a type (TextView, LinearLayout, FrameLayout), so
   * swapping two arguments in that call would still compile but wire the wrong views; the argument
   * order there must match this list.
   */
  private ActivityTaskRedeemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tcRdAdButton, @NonNull ImageView tcRdBack,
      @NonNull LinearLayout tcRdBottomBar, @NonNull LinearLayout tcRdDescCard,
      @NonNull LinearLayout tcRdDescLines, @NonNull LinearLayout tcRdError,
      @NonNull TextView tcRdErrorText, @NonNull TextView tcRdIcon,
      @NonNull FrameLayout tcRdIconContainer, @NonNull ImageView tcRdIconImage,
      @NonNull TextView tcRdName, @NonNull FrameLayout tcRdNavContainer,
      @NonNull TextView tcRdPrice, @NonNull LinearLayout tcRdRecentCard,
      @NonNull LinearLayout tcRdRecentRows, @NonNull TextView tcRdRedeem,
      @NonNull TextView tcRdRemaining, @NonNull TextView tcRdRetry,
      @NonNull IosNestedScrollView tcRdScroll, @NonNull LinearLayout tcRdStockCard,
      @NonNull TextView tcRdStockValue) {
    this.rootView = rootView;
    this.tcRdAdButton = tcRdAdButton;
    this.tcRdBack = tcRdBack;
    this.tcRdBottomBar = tcRdBottomBar;
    this.tcRdDescCard = tcRdDescCard;
    this.tcRdDescLines = tcRdDescLines;
    this.tcRdError = tcRdError;
    this.tcRdErrorText = tcRdErrorText;
    this.tcRdIcon = tcRdIcon;
    this.tcRdIconContainer = tcRdIconContainer;
    this.tcRdIconImage = tcRdIconImage;
    this.tcRdName = tcRdName;
    this.tcRdNavContainer = tcRdNavContainer;
    this.tcRdPrice = tcRdPrice;
    this.tcRdRecentCard = tcRdRecentCard;
    this.tcRdRecentRows = tcRdRecentRows;
    this.tcRdRedeem = tcRdRedeem;
    this.tcRdRemaining = tcRdRemaining;
    this.tcRdRetry = tcRdRetry;
    this.tcRdScroll = tcRdScroll;
    this.tcRdStockCard = tcRdStockCard;
    this.tcRdStockValue = tcRdStockValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the View return of ViewBinding to ConstraintLayout, so callers get the root's real
    // type without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityTaskRedeemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and without a parent to size its layout
    // params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskRedeemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_task_redeem_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskRedeemDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's id.
    // Lookups run in alphabetical order of field name; if both tcRdPrice and tcRdStockValue are
    // absent, tcRdPrice is checked first, so only R.id.tcRdPrice reaches the exception message.
    missingId: {
      id = R.id.tcRdAdButton;
      TextView tcRdAdButton = ViewBindings.findChildViewById(rootView, id);
      if (tcRdAdButton == null) {
        break missingId;
      }

      id = R.id.tcRdBack;
      ImageView tcRdBack = ViewBindings.findChildViewById(rootView, id);
      if (tcRdBack == null) {
        break missingId;
      }

      id = R.id.tcRdBottomBar;
      LinearLayout tcRdBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (tcRdBottomBar == null) {
        break missingId;
      }

      id = R.id.tcRdDescCard;
      LinearLayout tcRdDescCard = ViewBindings.findChildViewById(rootView, id);
      if (tcRdDescCard == null) {
        break missingId;
      }

      id = R.id.tcRdDescLines;
      LinearLayout tcRdDescLines = ViewBindings.findChildViewById(rootView, id);
      if (tcRdDescLines == null) {
        break missingId;
      }

      id = R.id.tcRdError;
      LinearLayout tcRdError = ViewBindings.findChildViewById(rootView, id);
      if (tcRdError == null) {
        break missingId;
      }

      id = R.id.tcRdErrorText;
      TextView tcRdErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tcRdErrorText == null) {
        break missingId;
      }

      // tcRdIcon and tcRdIconImage are separate required views of different types, a TextView and
      // an ImageView; both must exist under their own ids.
      id = R.id.tcRdIcon;
      TextView tcRdIcon = ViewBindings.findChildViewById(rootView, id);
      if (tcRdIcon == null) {
        break missingId;
      }

      id = R.id.tcRdIconContainer;
      FrameLayout tcRdIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (tcRdIconContainer == null) {
        break missingId;
      }

      id = R.id.tcRdIconImage;
      ImageView tcRdIconImage = ViewBindings.findChildViewById(rootView, id);
      if (tcRdIconImage == null) {
        break missingId;
      }

      id = R.id.tcRdName;
      TextView tcRdName = ViewBindings.findChildViewById(rootView, id);
      if (tcRdName == null) {
        break missingId;
      }

      id = R.id.tcRdNavContainer;
      FrameLayout tcRdNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (tcRdNavContainer == null) {
        break missingId;
      }

      id = R.id.tcRdPrice;
      TextView tcRdPrice = ViewBindings.findChildViewById(rootView, id);
      if (tcRdPrice == null) {
        break missingId;
      }

      id = R.id.tcRdRecentCard;
      LinearLayout tcRdRecentCard = ViewBindings.findChildViewById(rootView, id);
      if (tcRdRecentCard == null) {
        break missingId;
      }

      id = R.id.tcRdRecentRows;
      LinearLayout tcRdRecentRows = ViewBindings.findChildViewById(rootView, id);
      if (tcRdRecentRows == null) {
        break missingId;
      }

      id = R.id.tcRdRedeem;
      TextView tcRdRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tcRdRedeem == null) {
        break missingId;
      }

      id = R.id.tcRdRemaining;
      TextView tcRdRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tcRdRemaining == null) {
        break missingId;
      }

      id = R.id.tcRdRetry;
      TextView tcRdRetry = ViewBindings.findChildViewById(rootView, id);
      if (tcRdRetry == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type is checked where the result is assigned: a view
      // with this id that is not an IosNestedScrollView throws ClassCastException here instead of
      // returning null.
      id = R.id.tcRdScroll;
      IosNestedScrollView tcRdScroll = ViewBindings.findChildViewById(rootView, id);
      if (tcRdScroll == null) {
        break missingId;
      }

      id = R.id.tcRdStockCard;
      LinearLayout tcRdStockCard = ViewBindings.findChildViewById(rootView, id);
      if (tcRdStockCard == null) {
        break missingId;
      }

      id = R.id.tcRdStockValue;
      TextView tcRdStockValue = ViewBindings.findChildViewById(rootView, id);
      if (tcRdStockValue == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityTaskRedeemDetailBinding((ConstraintLayout) rootView, tcRdAdButton, tcRdBack,
          tcRdBottomBar, tcRdDescCard, tcRdDescLines, tcRdError, tcRdErrorText, tcRdIcon,
          tcRdIconContainer, tcRdIconImage, tcRdName, tcRdNavContainer, tcRdPrice, tcRdRecentCard,
          tcRdRecentRows, tcRdRedeem, tcRdRemaining, tcRdRetry, tcRdScroll, tcRdStockCard,
          tcRdStockValue);
    }
    // Runs only after a break; getResourceName converts the stored id into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
