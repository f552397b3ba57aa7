/*
 * Gives typed access to the seven children of an item_download_active row under a ConstraintLayout
 * root: an ImageButton, a ShapeableImageView cover, a ProgressBar, an ImageView check and three
 * text views. Callers obtain it through inflate, or through bind alone when the view tree already
 * exists. Both paths resolve every child once, so later updates to title, status or progress go
 * straight through the fields instead of searching the tree.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

/**
 * The public final fields cannot be reassigned after bind, though the views they point to stay
 * mutable.
 */
public final class ItemDownloadActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton downloadAction;

  @NonNull
  public final ShapeableImageView downloadCover;

  @NonNull
  public final TextView downloadEpisode;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ImageView downloadSelectCheck;

  @NonNull
  public final TextView downloadStatus;

  @NonNull
  public final TextView downloadTitle;

  private ItemDownloadActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton downloadAction, @NonNull ShapeableImageView downloadCover,
      @NonNull TextView downloadEpisode, @NonNull ProgressBar downloadProgress,
      @NonNull ImageView downloadSelectCheck, @NonNull TextView downloadStatus,
      @NonNull TextView downloadTitle) {
    this.rootView = rootView;
    this.downloadAction = downloadAction;
    this.downloadCover = downloadCover;
    this.downloadEpisode = downloadEpisode;
    this.downloadProgress = downloadProgress;
    this.downloadSelectCheck = downloadSelectCheck;
    this.downloadStatus = downloadStatus;
    this.downloadTitle = downloadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the view comes back detached and its root layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_download_active, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadActiveBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // set to the view it was looking for; the success path returns from inside the block.
    missingId: {
      id = R.id.download_action;
      ImageButton downloadAction = ViewBindings.findChildViewById(rootView, id);
      if (downloadAction == null) {
        break missingId;
      }

      id = R.id.download_cover;
      ShapeableImageView downloadCover = ViewBindings.findChildViewById(rootView, id);
      if (downloadCover == null) {
        break missingId;
      }

      id = R.id.download_episode;
      TextView downloadEpisode = ViewBindings.findChildViewById(rootView, id);
      if (downloadEpisode == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      // Every listed id is required; a layout without download_select_check, for example, makes
      // bind throw rather than leaving the field null.
      id = R.id.download_select_check;
      ImageView downloadSelectCheck = ViewBindings.findChildViewById(rootView, id);
      if (downloadSelectCheck == null) {
        break missingId;
      }

      id = R.id.download_status;
      TextView downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.download_title;
      TextView downloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even after all seven
      // lookups succeeded.
      return new ItemDownloadActiveBinding((ConstraintLayout) rootView, downloadAction, downloadCover,
          downloadEpisode, downloadProgress, downloadSelectCheck, downloadStatus, downloadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
