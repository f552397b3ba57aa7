/*
 * Binds the item_recommend_mixture_hero layout, rooted in a ConstraintLayout, to five required
 * child views. inflate creates the tree and passes it to bind, which finds each child by id and
 * either returns the finished binding or throws naming the first absent id. The fields are final,
 * so the binding stays tied to one view tree.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView;
import com.google.android.material.card.MaterialCardView;

public final class ItemRecommendMixtureHeroBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ParentSizedImageView cover;

  @NonNull
  public final MaterialCardView coverContainer;

  @NonNull
  public final TextView coverUpdate;

  @NonNull
  public final View scrim;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private ItemRecommendMixtureHeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ParentSizedImageView cover, @NonNull MaterialCardView coverContainer,
      @NonNull TextView coverUpdate, @NonNull View scrim, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.coverUpdate = coverUpdate;
    this.scrim = scrim;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and has no container layout params.
   */
  @NonNull
  public static ItemRecommendMixtureHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ItemRecommendMixtureHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; parent only supplies layout params, and the
    // addView below attaches the root once.
    View root = inflater.inflate(R.layout.item_recommend_mixture_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing cover, cover_container, cover_update, scrim and
   * title. The lookups follow that order, which decides which id is reported when more than one is
   * absent.
   */
  @NonNull
  public static ItemRecommendMixtureHeroBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.cover;
      ParentSizedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_container;
      MaterialCardView coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.cover_update;
      TextView coverUpdate = ViewBindings.findChildViewById(rootView, id);
      if (coverUpdate == null) {
        break missingId;
      }

      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast is reached only after all five lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new ItemRecommendMixtureHeroBinding((ConstraintLayout) rootView, cover, coverContainer,
          coverUpdate, scrim, title);
    }
    // Example: if cover and cover_container are found but cover_update is not, id holds
    // R.id.cover_update, the message names it, and scrim and title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
