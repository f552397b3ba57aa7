/*
 * Binds one row of the in-progress download list: a ConstraintLayout root with a
 * ShapeableImageView cover, a ProgressBar, a selection-check ImageView and size, status and title
 * TextViews. inflate creates the tree from R.layout.item_downloading_row, and bind resolves the
 * six children by id and keeps them in final fields. Unlike the snake_case ids in the other
 * bindings, these ids are camelCase and match the field names directly.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemDownloadingRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView rowCover;

  @NonNull
  public final ProgressBar rowProgress;

  @NonNull
  public final ImageView rowSelectCheck;

  @NonNull
  public final TextView rowSize;

  @NonNull
  public final TextView rowStatus;

  @NonNull
  public final TextView rowTitle;

  private ItemDownloadingRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView rowCover, @NonNull ProgressBar rowProgress,
      @NonNull ImageView rowSelectCheck, @NonNull TextView rowSize, @NonNull TextView rowStatus,
      @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.rowCover = rowCover;
    this.rowProgress = rowProgress;
    this.rowSelectCheck = rowSelectCheck;
    this.rowSize = rowSize;
    this.rowStatus = rowStatus;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done by addView when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_downloading_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadingRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order rowCover, rowProgress, rowSelectCheck, rowSize, rowStatus,
    // rowTitle, and id always holds the current one. If rowSize is missing, the first three
    // lookups succeed, id is R.id.rowSize at the break, and rowStatus and rowTitle are never
    // searched.
    missingId: {
      id = R.id.rowCover;
      ShapeableImageView rowCover = ViewBindings.findChildViewById(rootView, id);
      if (rowCover == null) {
        break missingId;
      }

      id = R.id.rowProgress;
      ProgressBar rowProgress = ViewBindings.findChildViewById(rootView, id);
      if (rowProgress == null) {
        break missingId;
      }

      id = R.id.rowSelectCheck;
      ImageView rowSelectCheck = ViewBindings.findChildViewById(rootView, id);
      if (rowSelectCheck == null) {
        break missingId;
      }

      id = R.id.rowSize;
      TextView rowSize = ViewBindings.findChildViewById(rootView, id);
      if (rowSize == null) {
        break missingId;
      }

      id = R.id.rowStatus;
      TextView rowStatus = ViewBindings.findChildViewById(rootView, id);
      if (rowStatus == null) {
        break missingId;
      }

      id = R.id.rowTitle;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, so a wrong root type shows up only after every
      // child id has been found.
      return new ItemDownloadingRowBinding((ConstraintLayout) rootView, rowCover, rowProgress,
          rowSelectCheck, rowSize, rowStatus, rowTitle);
    }
    // The message carries the full resource name, for example one ending in id/rowSize for the
    // case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
