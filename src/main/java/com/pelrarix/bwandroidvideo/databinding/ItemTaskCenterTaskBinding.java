/*
 * Wraps one inflated item_task_center_task view tree: a ConstraintLayout root with ten named
 * children of TextView, ImageView, FrameLayout and ProgressBar types. The inflate overloads create
 * the tree and pass its root to bind. bind looks up every child by id and calls the private
 * constructor only when all ten are found. Callers reach the children through the public final
 * fields and the whole tree through getRoot.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemTaskCenterTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tcItemButton;

  @NonNull
  public final ImageView tcItemCoin;

  @NonNull
  public final TextView tcItemIcon;

  @NonNull
  public final FrameLayout tcItemIconContainer;

  @NonNull
  public final ImageView tcItemIconImage;

  @NonNull
  public final ProgressBar tcItemProgressBar;

  @NonNull
  public final TextView tcItemProgressText;

  @NonNull
  public final TextView tcItemReward;

  @NonNull
  public final TextView tcItemSubtitle;

  @NonNull
  public final TextView tcItemTitle;

  /**
   * Stores the references as given, without checks; bind is the only caller and has already
   * verified that each one is non-null.
   */
  private ItemTaskCenterTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tcItemButton, @NonNull ImageView tcItemCoin, @NonNull TextView tcItemIcon,
      @NonNull FrameLayout tcItemIconContainer, @NonNull ImageView tcItemIconImage,
      @NonNull ProgressBar tcItemProgressBar, @NonNull TextView tcItemProgressText,
      @NonNull TextView tcItemReward, @NonNull TextView tcItemSubtitle,
      @NonNull TextView tcItemTitle) {
    this.rootView = rootView;
    this.tcItemButton = tcItemButton;
    this.tcItemCoin = tcItemCoin;
    this.tcItemIcon = tcItemIcon;
    this.tcItemIconContainer = tcItemIconContainer;
    this.tcItemIconImage = tcItemIconImage;
    this.tcItemProgressBar = tcItemProgressBar;
    this.tcItemProgressText = tcItemProgressText;
    this.tcItemReward = tcItemReward;
    this.tcItemSubtitle = tcItemSubtitle;
    this.tcItemTitle = tcItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskCenterTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params on the layout's root are not resolved against
    // any container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskCenterTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout attributes resolve against parent while
    // leaving the add to the step below, so the view is attached at most once.
    View root = inflater.inflate(R.layout.item_task_center_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskCenterTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Children are checked in field order and the first gap wins; for example, if tcItemCoin and
    // tcItemTitle are both absent, id is left at R.id.tcItemCoin and only that name appears in the
    // exception.
    missingId: {
      id = R.id.tcItemButton;
      TextView tcItemButton = ViewBindings.findChildViewById(rootView, id);
      if (tcItemButton == null) {
        break missingId;
      }

      id = R.id.tcItemCoin;
      ImageView tcItemCoin = ViewBindings.findChildViewById(rootView, id);
      if (tcItemCoin == null) {
        break missingId;
      }

      id = R.id.tcItemIcon;
      TextView tcItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (tcItemIcon == null) {
        break missingId;
      }

      id = R.id.tcItemIconContainer;
      // findChildViewById is generic, so a view with this id but of another class fails here with
      // ClassCastException rather than returning null.
      FrameLayout tcItemIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (tcItemIconContainer == null) {
        break missingId;
      }

      id = R.id.tcItemIconImage;
      ImageView tcItemIconImage = ViewBindings.findChildViewById(rootView, id);
      if (tcItemIconImage == null) {
        break missingId;
      }

      id = R.id.tcItemProgressBar;
      ProgressBar tcItemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tcItemProgressBar == null) {
        break missingId;
      }

      id = R.id.tcItemProgressText;
      TextView tcItemProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tcItemProgressText == null) {
        break missingId;
      }

      id = R.id.tcItemReward;
      TextView tcItemReward = ViewBindings.findChildViewById(rootView, id);
      if (tcItemReward == null) {
        break missingId;
      }

      id = R.id.tcItemSubtitle;
      TextView tcItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tcItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tcItemTitle;
      TextView tcItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tcItemTitle == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed, so a root that is not a
      // ConstraintLayout, with all its children present, throws ClassCastException rather than the
      // missing-view error.
      return new ItemTaskCenterTaskBinding((ConstraintLayout) rootView, tcItemButton, tcItemCoin,
          tcItemIcon, tcItemIconContainer, tcItemIconImage, tcItemProgressBar, tcItemProgressText,
          tcItemReward, tcItemSubtitle, tcItemTitle);
    }
    // id still holds the value assigned just before the failing lookup; getResourceName turns it
    // into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
