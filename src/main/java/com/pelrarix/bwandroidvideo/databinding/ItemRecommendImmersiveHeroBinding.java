/*
 * Binds the item_recommend_immersive_hero layout. inflate builds the tree and passes it to bind,
 * which resolves three required children (a Banner, a MaterialCardView and a
 * BannerPageIndicatorView) and wraps them together with the ConstraintLayout root. bind can also
 * be used by itself on a tree inflated elsewhere.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.home.adapter.BannerPageIndicatorView;
import com.google.android.material.card.MaterialCardView;
import com.youth.banner.Banner;

public final class ItemRecommendImmersiveHeroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner heroBanner;

  @NonNull
  public final MaterialCardView heroContainer;

  @NonNull
  public final BannerPageIndicatorView pageIndicator;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private ItemRecommendImmersiveHeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner heroBanner, @NonNull MaterialCardView heroContainer,
      @NonNull BannerPageIndicatorView pageIndicator) {
    this.rootView = rootView;
    this.heroBanner = heroBanner;
    this.heroContainer = heroContainer;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendImmersiveHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ItemRecommendImmersiveHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; it still uses parent to build
    // layout params, and the addView below attaches the root at most once.
    View root = inflater.inflate(R.layout.item_recommend_immersive_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run hero_banner, hero_container, page_indicator. The first null ends the labeled
   * block, with id naming that view.
   */
  @NonNull
  public static ItemRecommendImmersiveHeroBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.hero_banner;
      Banner heroBanner = ViewBindings.findChildViewById(rootView, id);
      if (heroBanner == null) {
        break missingId;
      }

      id = R.id.hero_container;
      MaterialCardView heroContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroContainer == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      BannerPageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; this cast is reached only after all three lookups
      // succeed.
      return new ItemRecommendImmersiveHeroBinding((ConstraintLayout) rootView, heroBanner,
          heroContainer, pageIndicator);
    }
    // Example: with hero_banner present and hero_container absent, id is R.id.hero_container, so
    // the message names it and page_indicator is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
