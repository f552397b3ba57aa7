/*
 * Holds typed references to the views of an item_discover_video_rank layout whose ConstraintLayout
 * root also serves as the card, next to an action button, a DiscoverHorizontalMediaView cover, a
 * RecyclerView strip, a Space named stripOverlap and two text views. inflate builds the tree and
 * delegates to bind, which looks each child up once and returns a populated binding or throws
 * naming the first absent id.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover.DiscoverHorizontalMediaView;

public final class ItemDiscoverVideoRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  /**
   * Refers to the same object as rootView, so changes made through card and through getRoot()
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final DiscoverHorizontalMediaView cover;

  @NonNull
  public final RecyclerView strip;

  @NonNull
  public final Space stripOverlap;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemDiscoverVideoRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull ConstraintLayout card,
      @NonNull DiscoverHorizontalMediaView cover, @NonNull RecyclerView strip,
      @NonNull Space stripOverlap, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.card = card;
    this.cover = cover;
    this.strip = strip;
    this.stripOverlap = stripOverlap;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverVideoRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverVideoRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps the returned view the item
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_discover_video_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only below the root, so the root's own id would never match; that
   * is why card is taken from rootView directly instead of being looked up.
   */
  @NonNull
  public static ItemDiscoverVideoRankBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run actionButton, cover, strip, stripOverlap, subtitle, title; if several are
    // absent, only the first one in this order appears in the exception.
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root layout itself is the card.
      ConstraintLayout card = (ConstraintLayout) rootView;

      id = R.id.cover;
      DiscoverHorizontalMediaView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.strip;
      RecyclerView strip = ViewBindings.findChildViewById(rootView, id);
      if (strip == null) {
        break missingId;
      }

      id = R.id.stripOverlap;
      Space stripOverlap = ViewBindings.findChildViewById(rootView, id);
      if (stripOverlap == null) {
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

      return new ItemDiscoverVideoRankBinding((ConstraintLayout) rootView, actionButton, card, cover,
          strip, stripOverlap, subtitle, title);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
