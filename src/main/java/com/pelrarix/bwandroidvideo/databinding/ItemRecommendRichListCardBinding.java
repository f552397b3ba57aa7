/*
 * Binds the item_recommend_rich_list_card layout: a FrameLayout root whose descendants include a
 * ConstraintLayout card, a poster image and its frame, badge, title, meta and blurb text, and an
 * actors row. bind looks up eight children by id in the order actors, badge, blurb, card, meta,
 * poster, posterContainer, title. It builds the binding only when all are found. The
 * richListContainer field needs no lookup because it is the root view itself.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView;

public final class ItemRecommendRichListCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout, so the binding reaches only the container; any views placed inside it have no
   * fields here.
   */
  @NonNull
  public final LinearLayout actors;

  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView blurb;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView meta;

  @NonNull
  public final ParentSizedImageView poster;

  @NonNull
  public final FrameLayout posterContainer;

  /**
   * The same FrameLayout as rootView and getRoot(). It needs no separate null check because it
   * cannot differ from the root.
   */
  @NonNull
  public final FrameLayout richListContainer;

  @NonNull
  public final TextView title;

  private ItemRecommendRichListCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actors, @NonNull TextView badge, @NonNull TextView blurb,
      @NonNull ConstraintLayout card, @NonNull TextView meta, @NonNull ParentSizedImageView poster,
      @NonNull FrameLayout posterContainer, @NonNull FrameLayout richListContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actors = actors;
    this.badge = badge;
    this.blurb = blurb;
    this.card = card;
    this.meta = meta;
    this.poster = poster;
    this.posterContainer = posterContainer;
    this.richListContainer = richListContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendRichListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendRichListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true adds the root with addView and so requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_recommend_rich_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendRichListCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      LinearLayout actors = ViewBindings.findChildViewById(rootView, R.id.actors);
      if (actors == null) {
        id = R.id.actors;
        break missingId;
      }

      TextView badge = ViewBindings.findChildViewById(rootView, R.id.badge);
      if (badge == null) {
        id = R.id.badge;
        break missingId;
      }

      TextView blurb = ViewBindings.findChildViewById(rootView, R.id.blurb);
      if (blurb == null) {
        id = R.id.blurb;
        break missingId;
      }

      ConstraintLayout card = ViewBindings.findChildViewById(rootView, R.id.card);
      if (card == null) {
        id = R.id.card;
        break missingId;
      }

      TextView meta = ViewBindings.findChildViewById(rootView, R.id.meta);
      if (meta == null) {
        id = R.id.meta;
        break missingId;
      }

      ParentSizedImageView poster = ViewBindings.findChildViewById(rootView, R.id.poster);
      if (poster == null) {
        id = R.id.poster;
        break missingId;
      }

      FrameLayout posterContainer = ViewBindings.findChildViewById(rootView, R.id.posterContainer);
      if (posterContainer == null) {
        id = R.id.posterContainer;
        break missingId;
      }

      // The container is the layout's root view itself.
      FrameLayout richListContainer = (FrameLayout) rootView;

      // Because richListContainer comes from a cast rather than a lookup, a root that is not a
      // FrameLayout throws ClassCastException before title is ever searched for.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Passes the root twice, once as rootView and once as richListContainer.
      return new ItemRecommendRichListCardBinding((FrameLayout) rootView, actors, badge, blurb, card,
          meta, poster, posterContainer, richListContainer, title);
    }
    // Example: if poster is missing but posterContainer is present, the poster check breaks out
    // first. posterContainer and title are never looked up, and the message names R.id.poster.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
