/*
 * Binds the views of R.layout.item_short_drama_feed, a ConstraintLayout root with sixteen required
 * children: custom views from the shorts package, a BWVideoDetailPlayer, three ViewStubs, two
 * Guidelines, TextViews, an ImageView and a plain View. The inflate overloads create the tree and
 * delegate to bind. bind resolves the children one by one in field order and stops at the first
 * missing id, which it reports in a NullPointerException. A returned binding therefore has every
 * field non-null. The stubs are held unexpanded, so inflating them and keeping the resulting views
 * is left to the caller.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToActionBarView;
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToLikeBurstView;
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToLoadingView;
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToPauseIndicatorView;
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToSeriesCardView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer;

public final class ItemTellaToFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TellaToActionBarView actionBar;

  /**
   * Held as the ViewStub itself. ViewStub.inflate removes the stub from the hierarchy and puts its
   * layout in its place, but this field keeps pointing at the stub, not at the inflated views. The
   * same applies to detailSeekStub and detailTitleStub.
   */
  @NonNull
  public final ViewStub detailBottomStub;

  @NonNull
  public final ViewStub detailSeekStub;

  @NonNull
  public final ViewStub detailTitleStub;

  @NonNull
  public final TextView fullscreenEntry;

  /**
   * A Guideline draws nothing; it only gives siblings in the ConstraintLayout root a position to
   * constrain against. videoCenterGuide works the same way.
   */
  @NonNull
  public final Guideline fullscreenEntryGuide;

  /**
   * Typed as plain View, so a view of any class with R.id.gesture_overlay satisfies bind.
   */
  @NonNull
  public final View gestureOverlay;

  @NonNull
  public final TellaToLikeBurstView likeBurst;

  @NonNull
  public final TellaToPauseIndicatorView pauseIndicator;

  @NonNull
  public final TextView playbackError;

  @NonNull
  public final BWVideoDetailPlayer player;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TellaToSeriesCardView seriesCard;

  /**
   * Looked up by R.id.short_drama_loading, not by an id matching the field name, so search for
   * that id when tracing this view in the layout.
   */
  @NonNull
  public final TellaToLoadingView tellaToLoading;

  @NonNull
  public final TextView speedHint;

  @NonNull
  public final Guideline videoCenterGuide;

  /**
   * Private, so only bind creates instances, after checking all sixteen children for null.
   */
  private ItemTellaToFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TellaToActionBarView actionBar, @NonNull ViewStub detailBottomStub,
      @NonNull ViewStub detailSeekStub, @NonNull ViewStub detailTitleStub,
      @NonNull TextView fullscreenEntry, @NonNull Guideline fullscreenEntryGuide,
      @NonNull View gestureOverlay, @NonNull TellaToLikeBurstView likeBurst,
      @NonNull TellaToPauseIndicatorView pauseIndicator, @NonNull TextView playbackError,
      @NonNull BWVideoDetailPlayer player, @NonNull ImageView poster,
      @NonNull TellaToSeriesCardView seriesCard,
      @NonNull TellaToLoadingView tellaToLoading, @NonNull TextView speedHint,
      @NonNull Guideline videoCenterGuide) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.detailBottomStub = detailBottomStub;
    this.detailSeekStub = detailSeekStub;
    this.detailTitleStub = detailTitleStub;
    this.fullscreenEntry = fullscreenEntry;
    this.fullscreenEntryGuide = fullscreenEntryGuide;
    this.gestureOverlay = gestureOverlay;
    this.likeBurst = likeBurst;
    this.pauseIndicator = pauseIndicator;
    this.playbackError = playbackError;
    this.player = player;
    this.poster = poster;
    this.seriesCard = seriesCard;
    this.tellaToLoading = tellaToLoading;
    this.speedHint = speedHint;
    this.videoCenterGuide = videoCenterGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellaToFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout params until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellaToFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so that parent can still supply layout params.
    // addView below does the attaching, which fails with a NullPointerException if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.item_short_drama_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellaToFeedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null and breaks out, id still names
    // that view. Lookups after the failing one never run.
    missingId: {
      id = R.id.action_bar;
      TellaToActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.detail_bottom_stub;
      ViewStub detailBottomStub = ViewBindings.findChildViewById(rootView, id);
      if (detailBottomStub == null) {
        break missingId;
      }

      id = R.id.detail_seek_stub;
      ViewStub detailSeekStub = ViewBindings.findChildViewById(rootView, id);
      if (detailSeekStub == null) {
        break missingId;
      }

      id = R.id.detail_title_stub;
      ViewStub detailTitleStub = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleStub == null) {
        break missingId;
      }

      id = R.id.fullscreen_entry;
      TextView fullscreenEntry = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenEntry == null) {
        break missingId;
      }

      id = R.id.fullscreen_entry_guide;
      Guideline fullscreenEntryGuide = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenEntryGuide == null) {
        break missingId;
      }

      id = R.id.gesture_overlay;
      View gestureOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gestureOverlay == null) {
        break missingId;
      }

      id = R.id.like_burst;
      TellaToLikeBurstView likeBurst = ViewBindings.findChildViewById(rootView, id);
      if (likeBurst == null) {
        break missingId;
      }

      id = R.id.pause_indicator;
      TellaToPauseIndicatorView pauseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pauseIndicator == null) {
        break missingId;
      }

      id = R.id.playback_error;
      TextView playbackError = ViewBindings.findChildViewById(rootView, id);
      if (playbackError == null) {
        break missingId;
      }

      id = R.id.player;
      // The generic return value is cast to BWVideoDetailPlayer on assignment, so a view of
      // another class under R.id.player throws ClassCastException, not a missing-view error.
      BWVideoDetailPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.series_card;
      TellaToSeriesCardView seriesCard = ViewBindings.findChildViewById(rootView, id);
      if (seriesCard == null) {
        break missingId;
      }

      id = R.id.short_drama_loading;
      TellaToLoadingView tellaToLoading = ViewBindings.findChildViewById(rootView, id);
      if (tellaToLoading == null) {
        break missingId;
      }

      id = R.id.speed_hint;
      TextView speedHint = ViewBindings.findChildViewById(rootView, id);
      if (speedHint == null) {
        break missingId;
      }

      id = R.id.video_center_guide;
      Guideline videoCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (videoCenterGuide == null) {
        break missingId;
      }

      // The arguments are positional and several share a type: three ViewStubs, three TextViews
      // and two Guidelines. A swap among same-typed arguments compiles but binds the wrong view,
      // so this order must match the constructor's. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemTellaToFeedBinding((ConstraintLayout) rootView, actionBar,
          detailBottomStub, detailSeekStub, detailTitleStub, fullscreenEntry, fullscreenEntryGuide,
          gestureOverlay, likeBurst, pauseIndicator, playbackError, player, poster, seriesCard,
          tellaToLoading, speedHint, videoCenterGuide);
    }
    // Example: if every view through playback_error is found but player is absent, id equals
    // R.id.player and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
