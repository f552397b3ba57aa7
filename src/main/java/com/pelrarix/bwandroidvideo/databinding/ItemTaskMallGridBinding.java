/*
 * Wraps one inflated item_task_mall_grid view tree whose root is a MallGridCardLayout holding
 * eight named children: TextViews, ImageViews and a FrameLayout. Both inflate overloads go through
 * bind, which looks up the children in field order and builds the binding only when all are found.
 * Otherwise bind throws a NullPointerException naming the first missing id. Callers use getRoot to
 * attach or reuse the tree and the public fields to reach the children without further lookups.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.adapter.MallGridCardLayout;

public final class ItemTaskMallGridBinding implements ViewBinding {
  /**
   * Typed as MallGridCardLayout, so getRoot returns that class and callers need no cast.
   */
  @NonNull
  private final MallGridCardLayout rootView;

  @NonNull
  public final TextView tcMgAction;

  @NonNull
  public final ImageView tcMgCoin;

  @NonNull
  public final TextView tcMgIcon;

  @NonNull
  public final ImageView tcMgIconImage;

  @NonNull
  public final FrameLayout tcMgImageArea;

  @NonNull
  public final TextView tcMgName;

  @NonNull
  public final TextView tcMgPrice;

  @NonNull
  public final TextView tcMgTag;

  private ItemTaskMallGridBinding(@NonNull MallGridCardLayout rootView,
      @NonNull TextView tcMgAction, @NonNull ImageView tcMgCoin, @NonNull TextView tcMgIcon,
      @NonNull ImageView tcMgIconImage, @NonNull FrameLayout tcMgImageArea,
      @NonNull TextView tcMgName, @NonNull TextView tcMgPrice, @NonNull TextView tcMgTag) {
    this.rootView = rootView;
    this.tcMgAction = tcMgAction;
    this.tcMgCoin = tcMgCoin;
    this.tcMgIcon = tcMgIcon;
    this.tcMgIconImage = tcMgIconImage;
    this.tcMgImageArea = tcMgImageArea;
    this.tcMgName = tcMgName;
    this.tcMgPrice = tcMgPrice;
    this.tcMgTag = tcMgTag;
  }

  @Override
  @NonNull
  public MallGridCardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskMallGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskMallGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true the root is added once through
    // addView, and a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.item_task_mall_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskMallGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each assignment to id comes before its lookup, so after any break id names exactly the view
    // that was not found; for example, a tree lacking only tcMgPrice fails after six successful
    // lookups, with tcMgPrice in the message.
    missingId: {
      id = R.id.tcMgAction;
      TextView tcMgAction = ViewBindings.findChildViewById(rootView, id);
      if (tcMgAction == null) {
        break missingId;
      }

      id = R.id.tcMgCoin;
      ImageView tcMgCoin = ViewBindings.findChildViewById(rootView, id);
      if (tcMgCoin == null) {
        break missingId;
      }

      id = R.id.tcMgIcon;
      TextView tcMgIcon = ViewBindings.findChildViewById(rootView, id);
      if (tcMgIcon == null) {
        break missingId;
      }

      id = R.id.tcMgIconImage;
      ImageView tcMgIconImage = ViewBindings.findChildViewById(rootView, id);
      if (tcMgIconImage == null) {
        break missingId;
      }

      id = R.id.tcMgImageArea;
      // The generic lookup casts to FrameLayout at this assignment, so a view with this id but of
      // another class throws ClassCastException.
      FrameLayout tcMgImageArea = ViewBindings.findChildViewById(rootView, id);
      if (tcMgImageArea == null) {
        break missingId;
      }

      id = R.id.tcMgName;
      TextView tcMgName = ViewBindings.findChildViewById(rootView, id);
      if (tcMgName == null) {
        break missingId;
      }

      id = R.id.tcMgPrice;
      TextView tcMgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tcMgPrice == null) {
        break missingId;
      }

      id = R.id.tcMgTag;
      TextView tcMgTag = ViewBindings.findChildViewById(rootView, id);
      if (tcMgTag == null) {
        break missingId;
      }

      // The root must be a MallGridCardLayout; any other root type throws ClassCastException, but
      // only after all eight children are found.
      return new ItemTaskMallGridBinding((MallGridCardLayout) rootView, tcMgAction, tcMgCoin,
          tcMgIcon, tcMgIconImage, tcMgImageArea, tcMgName, tcMgPrice, tcMgTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
