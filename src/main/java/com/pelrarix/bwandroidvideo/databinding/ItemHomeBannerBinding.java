/*
 * Binds item_home_banner, a ConstraintLayout holding a Banner view, title and subtitle TextViews,
 * a gradient View, a page indicator, a FrameLayout card_title_layer and two card-title slots. bind
 * looks up eight IDs in a fixed order; each slot view is wrapped in a ViewBannerCardTitleBinding
 * as soon as it is found, so the binding exposes the slots as nested bindings rather than raw
 * views. Any missing ID stops the lookup and throws, so a returned binding has every field filled.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.home.adapter.BannerPageIndicatorView;
import com.youth.banner.Banner;

public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView bannerSubtitle;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final FrameLayout cardTitleLayer;

  /**
   * Wraps the view found under card_title_slot_from; its own fields come from
   * ViewBannerCardTitleBinding.bind, so they are resolved against that slot's subtree.
   */
  @NonNull
  public final ViewBannerCardTitleBinding cardTitleSlotFrom;

  /**
   * Counterpart of cardTitleSlotFrom, built from the view found under card_title_slot_to.
   */
  @NonNull
  public final ViewBannerCardTitleBinding cardTitleSlotTo;

  @NonNull
  public final View gradient;

  @NonNull
  public final BannerPageIndicatorView pageIndicator;

  private ItemHomeBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull TextView bannerSubtitle, @NonNull TextView bannerTitle,
      @NonNull FrameLayout cardTitleLayer, @NonNull ViewBannerCardTitleBinding cardTitleSlotFrom,
      @NonNull ViewBannerCardTitleBinding cardTitleSlotTo, @NonNull View gradient,
      @NonNull BannerPageIndicatorView pageIndicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerSubtitle = bannerSubtitle;
    this.bannerTitle = bannerTitle;
    this.cardTitleLayer = cardTitleLayer;
    this.cardTitleSlotFrom = cardTitleSlotFrom;
    this.cardTitleSlotTo = cardTitleSlotTo;
    this.gradient = gradient;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches through LayoutInflater itself; when attachToParent is true the root
    // is appended as the last child of parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_subtitle;
      TextView bannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerSubtitle == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.card_title_layer;
      FrameLayout cardTitleLayer = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleLayer == null) {
        break missingId;
      }

      id = R.id.card_title_slot_from;
      View cardTitleSlotFrom = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleSlotFrom == null) {
        break missingId;
      }
      // The nested bind runs before card_title_slot_to is looked up, so a problem inside the from
      // slot is thrown from this call first, and its exception leaves this method unchanged
      // because nothing here catches it.
      ViewBannerCardTitleBinding binding_cardTitleSlotFrom = ViewBannerCardTitleBinding.bind(cardTitleSlotFrom);

      id = R.id.card_title_slot_to;
      View cardTitleSlotTo = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleSlotTo == null) {
        break missingId;
      }
      ViewBannerCardTitleBinding binding_cardTitleSlotTo = ViewBannerCardTitleBinding.bind(cardTitleSlotTo);

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      BannerPageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast assumes a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new ItemHomeBannerBinding((ConstraintLayout) rootView, banner, bannerSubtitle,
          bannerTitle, cardTitleLayer, binding_cardTitleSlotFrom, binding_cardTitleSlotTo, gradient,
          pageIndicator);
    }
    // id still holds the ID that failed; a nested bind failure never reaches this line, since it
    // throws rather than breaking out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
