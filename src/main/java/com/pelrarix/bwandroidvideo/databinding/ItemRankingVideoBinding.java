/*
 * Binds the item_ranking_video layout: a ConstraintLayout root with ten required children. These
 * are a ShapeableImageView cover, a FrameLayout cover container, a hot icon and its value, a
 * LinearLayout of labels, and TextViews for meta, rank, summary, title and a year badge. Both
 * inflate overloads end in bind, which resolves the children by ID in a fixed order. bind stops at
 * the first absent child and throws a NullPointerException with its resource name. Only a fully
 * resolved set reaches the private constructor, so no field of an instance is null.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRankingVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so constraint-specific calls on the root need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final ImageView hotIcon;

  @NonNull
  public final TextView hotValue;

  @NonNull
  public final LinearLayout labels;

  @NonNull
  public final TextView meta;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yearBadge;

  private ItemRankingVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cover, @NonNull FrameLayout coverContainer,
      @NonNull ImageView hotIcon, @NonNull TextView hotValue, @NonNull LinearLayout labels,
      @NonNull TextView meta, @NonNull TextView rank, @NonNull TextView summary,
      @NonNull TextView title, @NonNull TextView yearBadge) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.hotIcon = hotIcon;
    this.hotValue = hotValue;
    this.labels = labels;
    this.meta = meta;
    this.rank = rank;
    this.summary = summary;
    this.title = title;
    this.yearBadge = yearBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and the root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_ranking_video, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here, since addView is called on
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The ten lookups run in the order cover, coverContainer, hot_icon, hot_value, labels, meta,
    // rank, summary, title, year_badge. For a layout lacking both rank and title, the break fires
    // at rank, so the message names rank and title is never searched.
    missingId: {
      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // This ID is written in camelCase, unlike the snake_case IDs of the other children; the
      // field name is coverContainer either way.
      id = R.id.coverContainer;
      FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.hot_icon;
      // Declared as ImageView, so any ImageView subclass with this ID is accepted; the cover
      // lookup above instead requires a ShapeableImageView.
      ImageView hotIcon = ViewBindings.findChildViewById(rootView, id);
      if (hotIcon == null) {
        break missingId;
      }

      id = R.id.hot_value;
      TextView hotValue = ViewBindings.findChildViewById(rootView, id);
      if (hotValue == null) {
        break missingId;
      }

      id = R.id.labels;
      // Only the labels container is required; bind looks up no children inside it.
      LinearLayout labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.meta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.year_badge;
      TextView yearBadge = ViewBindings.findChildViewById(rootView, id);
      if (yearBadge == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; the children are passed to
      // the constructor in the same order as the fields.
      return new ItemRankingVideoBinding((ConstraintLayout) rootView, cover, coverContainer,
          hotIcon, hotValue, labels, meta, rank, summary, title, yearBadge);
    }
    // id holds whichever of the ten IDs failed, and its full resource name is placed in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
