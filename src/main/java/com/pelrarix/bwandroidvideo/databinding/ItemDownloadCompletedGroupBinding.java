/*
 * Holds the views of an item_download_completed_group row: a ShapeableImageView cover, an
 * ImageView select check and four text views for size, summary, title and video count, all inside
 * a ConstraintLayout root. inflate creates the tree and hands it to bind, which resolves each
 * child once; the binding stores nothing else, so callers reach the views only through its fields.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemDownloadCompletedGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView groupCover;

  @NonNull
  public final ImageView groupSelectCheck;

  @NonNull
  public final TextView groupSize;

  @NonNull
  public final TextView groupSummary;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TextView groupVideoCount;

  /**
   * Arguments arrive in the same alphabetical order as the fields; bind passes them by position,
   * and swapping two TextViews would compile but bind the wrong views.
   */
  private ItemDownloadCompletedGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView groupCover, @NonNull ImageView groupSelectCheck,
      @NonNull TextView groupSize, @NonNull TextView groupSummary, @NonNull TextView groupTitle,
      @NonNull TextView groupVideoCount) {
    this.rootView = rootView;
    this.groupCover = groupCover;
    this.groupSelectCheck = groupSelectCheck;
    this.groupSize = groupSize;
    this.groupSummary = groupSummary;
    this.groupTitle = groupTitle;
    this.groupVideoCount = groupVideoCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadCompletedGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached view that got no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadCompletedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the item root, not the parent;
    // attaching, when requested, happens on the next line.
    View root = inflater.inflate(R.layout.item_download_completed_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadCompletedGroupBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the layout lacks group_summary, cover, select check and size resolve, then id is
    // set to R.id.group_summary, that lookup returns null, and the exception names group_summary.
    missingId: {
      id = R.id.group_cover;
      ShapeableImageView groupCover = ViewBindings.findChildViewById(rootView, id);
      if (groupCover == null) {
        break missingId;
      }

      id = R.id.group_select_check;
      ImageView groupSelectCheck = ViewBindings.findChildViewById(rootView, id);
      if (groupSelectCheck == null) {
        break missingId;
      }

      id = R.id.group_size;
      TextView groupSize = ViewBindings.findChildViewById(rootView, id);
      if (groupSize == null) {
        break missingId;
      }

      id = R.id.group_summary;
      TextView groupSummary = ViewBindings.findChildViewById(rootView, id);
      if (groupSummary == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.group_video_count;
      TextView groupVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (groupVideoCount == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ItemDownloadCompletedGroupBinding((ConstraintLayout) rootView, groupCover,
          groupSelectCheck, groupSize, groupSummary, groupTitle, groupVideoCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
