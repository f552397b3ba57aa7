/*
 * Gives typed access to the eight id'd children of view_history_item: a ConstraintLayout row with
 * check and cover images, two FrameLayout containers and four text views. inflate produces the
 * row, optionally adds it to a parent, and delegates to bind. bind is also the entry point for a
 * row view created elsewhere. It looks the ids up one by one, in the order the constructor takes
 * them, and builds the binding only after all eight are found, so a returned instance never holds
 * a null child.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemCheck;

  @NonNull
  public final ImageView itemCover;

  /**
   * itemCoverBox and itemEpisodeBand are typed FrameLayout; if the layout gives those ids another
   * view type, the assignment of the generic lookup's result fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout itemCoverBox;

  @NonNull
  public final TextView itemDeviceTime;

  @NonNull
  public final FrameLayout itemEpisodeBand;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemTotalEp;

  @NonNull
  public final TextView itemWatchInfo;

  private ViewHistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemCheck,
      @NonNull ImageView itemCover, @NonNull FrameLayout itemCoverBox,
      @NonNull TextView itemDeviceTime, @NonNull FrameLayout itemEpisodeBand,
      @NonNull TextView itemTitle, @NonNull TextView itemTotalEp, @NonNull TextView itemWatchInfo) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
    this.itemCover = itemCover;
    this.itemCoverBox = itemCoverBox;
    this.itemDeviceTime = itemDeviceTime;
    this.itemEpisodeBand = itemEpisodeBand;
    this.itemTitle = itemTitle;
    this.itemTotalEp = itemTotalEp;
    this.itemWatchInfo = itemWatchInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater creates no layout params for the root, and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only shapes the layout params; when attachToParent is
    // true the row is added by addView below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.view_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.item_check;
      ImageView itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.item_cover;
      ImageView itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      id = R.id.item_cover_box;
      FrameLayout itemCoverBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCoverBox == null) {
        break missingId;
      }

      id = R.id.item_device_time;
      TextView itemDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceTime == null) {
        break missingId;
      }

      id = R.id.item_episode_band;
      FrameLayout itemEpisodeBand = ViewBindings.findChildViewById(rootView, id);
      if (itemEpisodeBand == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Example: a layout lacking item_total_ep breaks out with id equal to R.id.item_total_ep,
      // and item_watch_info is never checked; reaching the constructor means all eight ids
      // matched.
      id = R.id.item_total_ep;
      TextView itemTotalEp = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalEp == null) {
        break missingId;
      }

      id = R.id.item_watch_info;
      TextView itemWatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemWatchInfo == null) {
        break missingId;
      }

      return new ViewHistoryItemBinding((ConstraintLayout) rootView, itemCheck, itemCover,
          itemCoverBox, itemDeviceTime, itemEpisodeBand, itemTitle, itemTotalEp, itemWatchInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
