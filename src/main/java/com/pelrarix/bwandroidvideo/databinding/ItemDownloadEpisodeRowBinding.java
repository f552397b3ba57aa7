/*
 * Caches the five child views of an item_download_episode_row layout, namely a ShapeableImageView
 * cover, an ImageView select check and text views for title, subtitle and meta, plus its
 * ConstraintLayout root. Creation goes through inflate or bind; bind does the id lookups once and
 * either returns a complete binding or throws NullPointerException naming the first id it could
 * not find.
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

public final class ItemDownloadEpisodeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView episodeCover;

  @NonNull
  public final TextView episodeMeta;

  @NonNull
  public final ImageView episodeSelectCheck;

  @NonNull
  public final TextView episodeSubtitle;

  @NonNull
  public final TextView episodeTitle;

  private ItemDownloadEpisodeRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView episodeCover, @NonNull TextView episodeMeta,
      @NonNull ImageView episodeSelectCheck, @NonNull TextView episodeSubtitle,
      @NonNull TextView episodeTitle) {
    this.rootView = rootView;
    this.episodeCover = episodeCover;
    this.episodeMeta = episodeMeta;
    this.episodeSelectCheck = episodeSelectCheck;
    this.episodeSubtitle = episodeSubtitle;
    this.episodeTitle = episodeTitle;
  }

  /**
   * Returns ConstraintLayout rather than View, narrowing the ViewBinding contract so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadEpisodeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadEpisodeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is null the inflater cannot supply layout params, the same as with the
    // one-argument overload.
    View root = inflater.inflate(R.layout.item_download_episode_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadEpisodeRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cover, meta, select check, subtitle, title; the value left in id on break
    // decides which name the exception reports.
    missingId: {
      id = R.id.episode_cover;
      ShapeableImageView episodeCover = ViewBindings.findChildViewById(rootView, id);
      if (episodeCover == null) {
        break missingId;
      }

      id = R.id.episode_meta;
      TextView episodeMeta = ViewBindings.findChildViewById(rootView, id);
      if (episodeMeta == null) {
        break missingId;
      }

      id = R.id.episode_select_check;
      ImageView episodeSelectCheck = ViewBindings.findChildViewById(rootView, id);
      if (episodeSelectCheck == null) {
        break missingId;
      }

      id = R.id.episode_subtitle;
      TextView episodeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeSubtitle == null) {
        break missingId;
      }

      id = R.id.episode_title;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ItemDownloadEpisodeRowBinding((ConstraintLayout) rootView, episodeCover,
          episodeMeta, episodeSelectCheck, episodeSubtitle, episodeTitle);
    }
    // Only reached through break; a successful bind returns inside the block and does not get
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
