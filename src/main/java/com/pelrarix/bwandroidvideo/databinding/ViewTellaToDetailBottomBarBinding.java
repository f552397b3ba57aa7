/*
 * Binds R.layout.view_short_drama_detail_bottom_bar, rooted in a ConstraintLayout, to seven
 * children: a clear-screen ImageView, an episode LinearLayout and its label, a fast-forward
 * LinearLayout, a TellaToFastForwardView, a rate TextView and a TellaToDetailProgressView. The
 * inflate overloads build a detached root, add it to the parent only when attachToParent is true,
 * and pass it to bind. bind resolves the ids in a fixed order and returns a binding only when all
 * seven are found. Otherwise it throws NullPointerException naming the first missing id.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.TellaToDetailProgressView;
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToFastForwardView;

/**
 * ViewBinding for R.layout.view_short_drama_detail_bottom_bar.
 */
public final class ViewTellaToDetailBottomBarBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root to that class; getRoot returns it with that
   * type, so callers need no further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sdDetailClearScreen;

  @NonNull
  public final LinearLayout sdDetailEpisodeBar;

  @NonNull
  public final TextView sdDetailEpisodeLabel;

  @NonNull
  public final LinearLayout sdDetailFastForward;

  /**
   * Both custom view fields use the app's own classes from the shorts feature packages, so moving
   * or renaming those classes breaks this binding at compile time.
   */
  @NonNull
  public final TellaToFastForwardView sdDetailFastForwardIcon;

  @NonNull
  public final TextView sdDetailFastForwardRate;

  @NonNull
  public final TellaToDetailProgressView sdDetailProgress;

  private ViewTellaToDetailBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sdDetailClearScreen, @NonNull LinearLayout sdDetailEpisodeBar,
      @NonNull TextView sdDetailEpisodeLabel, @NonNull LinearLayout sdDetailFastForward,
      @NonNull TellaToFastForwardView sdDetailFastForwardIcon,
      @NonNull TextView sdDetailFastForwardRate,
      @NonNull TellaToDetailProgressView sdDetailProgress) {
    this.rootView = rootView;
    this.sdDetailClearScreen = sdDetailClearScreen;
    this.sdDetailEpisodeBar = sdDetailEpisodeBar;
    this.sdDetailEpisodeLabel = sdDetailEpisodeLabel;
    this.sdDetailFastForward = sdDetailFastForward;
    this.sdDetailFastForwardIcon = sdDetailFastForwardIcon;
    this.sdDetailFastForwardRate = sdDetailFastForwardRate;
    this.sdDetailProgress = sdDetailProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTellaToDetailBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no layout params come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTellaToDetailBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the addView below is the only attach path; with
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_short_drama_detail_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTellaToDetailBottomBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups fixes the report: if both sd_detail_episode_label and
      // sd_detail_progress are absent, only sd_detail_episode_label is named, because the block is
      // left at the first miss.
      id = R.id.sd_detail_clear_screen;
      ImageView sdDetailClearScreen = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailClearScreen == null) {
        break missingId;
      }

      id = R.id.sd_detail_episode_bar;
      LinearLayout sdDetailEpisodeBar = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailEpisodeBar == null) {
        break missingId;
      }

      id = R.id.sd_detail_episode_label;
      TextView sdDetailEpisodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailEpisodeLabel == null) {
        break missingId;
      }

      // sd_detail_fast_forward is looked up as its own LinearLayout, apart from the icon and rate
      // views, and each of the three must be present for bind to succeed.
      id = R.id.sd_detail_fast_forward;
      LinearLayout sdDetailFastForward = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailFastForward == null) {
        break missingId;
      }

      id = R.id.sd_detail_fast_forward_icon;
      // The layout must declare TellaToFastForwardView or a subclass for this id. A different
      // class throws ClassCastException on assignment rather than the missing-view message.
      TellaToFastForwardView sdDetailFastForwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailFastForwardIcon == null) {
        break missingId;
      }

      id = R.id.sd_detail_fast_forward_rate;
      TextView sdDetailFastForwardRate = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailFastForwardRate == null) {
        break missingId;
      }

      id = R.id.sd_detail_progress;
      // Same rule for TellaToDetailProgressView.
      TellaToDetailProgressView sdDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailProgress == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all seven lookups, so a root of another class fails
      // with ClassCastException only once every child has been found.
      return new ViewTellaToDetailBottomBarBinding((ConstraintLayout) rootView,
          sdDetailClearScreen, sdDetailEpisodeBar, sdDetailEpisodeLabel, sdDetailFastForward,
          sdDetailFastForwardIcon, sdDetailFastForwardRate, sdDetailProgress);
    }
    // For example, com.pelrarix.bwandroidvideo:id/sd_detail_progress when the progress view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
