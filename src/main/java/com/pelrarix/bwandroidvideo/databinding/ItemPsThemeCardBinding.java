/*
 * Binds the item_ps_theme_card layout: a MaterialCardView root holding two TextViews, for the card
 * info and the title, and three ShapeableImageViews for left, center and right covers. inflate
 * creates the tree and delegates to bind. bind resolves the five children by ID in a fixed order
 * and throws a NullPointerException naming the first absent one. The constructor is reached only
 * after all five lookups succeed.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemPsThemeCardBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its MaterialCardView type, so callers can use card-specific
   * methods without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cardInfo;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ShapeableImageView coverCenter;

  @NonNull
  public final ShapeableImageView coverLeft;

  @NonNull
  public final ShapeableImageView coverRight;

  private ItemPsThemeCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView cardInfo,
      @NonNull TextView cardTitle, @NonNull ShapeableImageView coverCenter,
      @NonNull ShapeableImageView coverLeft, @NonNull ShapeableImageView coverRight) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.cardTitle = cardTitle;
    this.coverCenter = coverCenter;
    this.coverLeft = coverLeft;
    this.coverRight = coverRight;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsThemeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsThemeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching, which needs a non-null parent, happens
    // separately below.
    View root = inflater.inflate(R.layout.item_ps_theme_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsThemeCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order card_info, card_title, cover_center, cover_left, cover_right, which
    // is not the left-to-right order of the covers. For example, if cover_left and cover_right are
    // both absent, the break fires at cover_left and the message names it.
    missingId: {
      id = R.id.card_info;
      TextView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.cover_center;
      // findChildViewById returns whatever type the variable declares. A view with this ID that is
      // not a ShapeableImageView fails here with a ClassCastException, not with the missing-ID
      // error.
      ShapeableImageView coverCenter = ViewBindings.findChildViewById(rootView, id);
      if (coverCenter == null) {
        break missingId;
      }

      id = R.id.cover_left;
      ShapeableImageView coverLeft = ViewBindings.findChildViewById(rootView, id);
      if (coverLeft == null) {
        break missingId;
      }

      id = R.id.cover_right;
      ShapeableImageView coverRight = ViewBindings.findChildViewById(rootView, id);
      if (coverRight == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView.
      return new ItemPsThemeCardBinding((MaterialCardView) rootView, cardInfo, cardTitle,
          coverCenter, coverLeft, coverRight);
    }
    // Reached only through a break, with id set to the cover or text ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
