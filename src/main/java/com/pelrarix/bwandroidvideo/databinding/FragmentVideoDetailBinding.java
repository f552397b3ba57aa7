/*
 * Binds the fragment_video_detail layout, whose root is a ConstraintLayout, to typed fields for
 * its seventeen child views: five ImageViews, a plain View, two FrameLayouts, a LinearLayout, a
 * ViewPager2 and several app-specific views, including the player, the promo banner and reveal
 * layout, the network error view, the tab header and the title search panel. An instance is made
 * either by inflating the layout or by handing an existing root to bind, and both inflate
 * overloads finish in bind. bind checks each child in declaration order and stops at the first one
 * absent, so a built binding always has every view set.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.NetworkErrorStateView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.promo.DetailPromoBannerView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.promo.DetailPromoRevealLayout;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.search.DetailTitleSearchPanelView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.view.VideoDetailTabHeaderView;

/**
 * Fields are final and set only by the private constructor, which bind calls after every lookup
 * has succeeded, so the view set never changes after binding.
 */
public final class FragmentVideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCastPortrait;

  @NonNull
  public final ImageView btnMorePortrait;

  @NonNull
  public final ImageView btnSharePortrait;

  /**
   * Typed as a plain View, so bind accepts any view class at this id.
   */
  @NonNull
  public final View contentBackground;

  @NonNull
  public final ImageView decorationImage;

  /**
   * Because the field uses a custom class, the layout must declare a DetailPromoRevealLayout, or a
   * subclass of it, at this id; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DetailPromoRevealLayout detailContentReveal;

  @NonNull
  public final FrameLayout detailLoading;

  @NonNull
  public final NetworkErrorStateView detailNetworkError;

  @NonNull
  public final DetailPromoBannerView detailPromoBanner;

  /**
   * Like every other field, this view is found anywhere under the root, not only among its direct
   * children.
   */
  @NonNull
  public final BWVideoDetailPlayer player;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final LinearLayout portraitPlayerActions;

  @NonNull
  public final VideoDetailTabHeaderView tabHeader;

  @NonNull
  public final ViewPager2 tabPager;

  @NonNull
  public final DetailTitleSearchPanelView titleSearchPanel;

  /**
   * Arguments come in the same order as the fields, and bind passes them in that order; several
   * share the ImageView type, so swapping two of them would still compile but would bind the wrong
   * views.
   */
  private FragmentVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView btnBack,
      @NonNull ImageView btnCastPortrait, @NonNull ImageView btnMorePortrait,
      @NonNull ImageView btnSharePortrait, @NonNull View contentBackground,
      @NonNull ImageView decorationImage, @NonNull DetailPromoRevealLayout detailContentReveal,
      @NonNull FrameLayout detailLoading, @NonNull NetworkErrorStateView detailNetworkError,
      @NonNull DetailPromoBannerView detailPromoBanner, @NonNull BWVideoDetailPlayer player,
      @NonNull FrameLayout playerContainer, @NonNull LinearLayout portraitPlayerActions,
      @NonNull VideoDetailTabHeaderView tabHeader, @NonNull ViewPager2 tabPager,
      @NonNull DetailTitleSearchPanelView titleSearchPanel) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.btnBack = btnBack;
    this.btnCastPortrait = btnCastPortrait;
    this.btnMorePortrait = btnMorePortrait;
    this.btnSharePortrait = btnSharePortrait;
    this.contentBackground = contentBackground;
    this.decorationImage = decorationImage;
    this.detailContentReveal = detailContentReveal;
    this.detailLoading = detailLoading;
    this.detailNetworkError = detailNetworkError;
    this.detailPromoBanner = detailPromoBanner;
    this.player = player;
    this.playerContainer = playerContainer;
    this.portraitPlayerActions = portraitPlayerActions;
    this.tabHeader = tabHeader;
    this.tabPager = tabPager;
    this.titleSearchPanel = titleSearchPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root carries no parent layout params until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root its layout params; attaching happens in the addView
    // below, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever inflate path is taken, all seventeen children are validated here in bind.
    return bind(root);
  }

  @NonNull
  public static FragmentVideoDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, from backgroundImage to titleSearchPanel, so when several ids
    // are missing only the earliest in that order is reported.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCastPortrait;
      ImageView btnCastPortrait = ViewBindings.findChildViewById(rootView, id);
      if (btnCastPortrait == null) {
        break missingId;
      }

      id = R.id.btnMorePortrait;
      ImageView btnMorePortrait = ViewBindings.findChildViewById(rootView, id);
      if (btnMorePortrait == null) {
        break missingId;
      }

      id = R.id.btnSharePortrait;
      ImageView btnSharePortrait = ViewBindings.findChildViewById(rootView, id);
      if (btnSharePortrait == null) {
        break missingId;
      }

      id = R.id.contentBackground;
      View contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.decorationImage;
      ImageView decorationImage = ViewBindings.findChildViewById(rootView, id);
      if (decorationImage == null) {
        break missingId;
      }

      id = R.id.detailContentReveal;
      // The typed assignment casts the found view, so a view of another class at this id fails
      // with ClassCastException rather than reaching the missing-id path.
      DetailPromoRevealLayout detailContentReveal = ViewBindings.findChildViewById(rootView, id);
      if (detailContentReveal == null) {
        break missingId;
      }

      id = R.id.detailLoading;
      FrameLayout detailLoading = ViewBindings.findChildViewById(rootView, id);
      if (detailLoading == null) {
        break missingId;
      }

      id = R.id.detailNetworkError;
      NetworkErrorStateView detailNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (detailNetworkError == null) {
        break missingId;
      }

      id = R.id.detailPromoBanner;
      DetailPromoBannerView detailPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (detailPromoBanner == null) {
        break missingId;
      }

      id = R.id.player;
      BWVideoDetailPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.portraitPlayerActions;
      LinearLayout portraitPlayerActions = ViewBindings.findChildViewById(rootView, id);
      if (portraitPlayerActions == null) {
        break missingId;
      }

      id = R.id.tabHeader;
      VideoDetailTabHeaderView tabHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabHeader == null) {
        break missingId;
      }

      id = R.id.tabPager;
      ViewPager2 tabPager = ViewBindings.findChildViewById(rootView, id);
      if (tabPager == null) {
        break missingId;
      }

      id = R.id.titleSearchPanel;
      DetailTitleSearchPanelView titleSearchPanel = ViewBindings.findChildViewById(rootView, id);
      if (titleSearchPanel == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new FragmentVideoDetailBinding((ConstraintLayout) rootView, backgroundImage, btnBack,
          btnCastPortrait, btnMorePortrait, btnSharePortrait, contentBackground, decorationImage,
          detailContentReveal, detailLoading, detailNetworkError, detailPromoBanner, player,
          playerContainer, portraitPlayerActions, tabHeader, tabPager, titleSearchPanel);
    }
    // id still holds the failed lookup: if btnBack is found but btnCastPortrait is not, the
    // exception message ends in the full resource name of btnCastPortrait, in
    // package:id/btnCastPortrait form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
