/*
 * Binds the item_ps_detail_movie layout: a FrameLayout holding a shapeable cover image, a preview
 * image and text views for title, subtitle, blurb, follow and follow count. Inflation feeds bind,
 * which looks up all seven children by ID in turn and builds the binding only when each is found.
 * A missing child stops the search at once and raises an exception carrying that child's resource
 * name, so views after it are never looked up.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemPsDetailMovieBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView blurb;

  /**
   * Typed as ShapeableImageView, so the view under this ID must be of that class or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView followCount;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemPsDetailMovieBinding(@NonNull FrameLayout rootView, @NonNull TextView blurb,
      @NonNull ShapeableImageView cover, @NonNull TextView follow, @NonNull TextView followCount,
      @NonNull ImageView preview, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.blurb = blurb;
    this.cover = cover;
    this.follow = follow;
    this.followCount = followCount;
    this.preview = preview;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsDetailMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsDetailMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ps_detail_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsDetailMovieBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // id is reassigned before every lookup, so it names the view in question whenever the break
      // is taken. With blurb and cover found but follow missing, the message names follow.
      id = R.id.blurb;
      TextView blurb = ViewBindings.findChildViewById(rootView, id);
      if (blurb == null) {
        break missingId;
      }

      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.followCount;
      TextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPsDetailMovieBinding((FrameLayout) rootView, blurb, cover, follow, followCount,
          preview, subtitle, title);
    }
    // getResourceName renders the ID as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
