/*
 * Binds a series card whose children are inflated straight into a caller-supplied parent, so the
 * parent itself serves as the root. The only inflate overload inflates the layout into that parent
 * and binds the parent, after which getRoot() returns that same parent view. bind then resolves
 * twelve children by id and throws for the first one missing. These include a cover row, a tags
 * row, several labels, a bottom bar with an all-episodes label, and a progress track with its fill
 * and touch area.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewTellaToSeriesCardBinding implements ViewBinding {
  /**
   * This is a plain View because the root is whatever view was bound, normally the parent passed
   * to inflate, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final TextView btnAllEpisodes;

  @NonNull
  public final TextView chevron;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final LinearLayout coverRow;

  /**
   * progressFill and progressTrack are bound as plain View, so any view type with those ids is
   * accepted.
   */
  @NonNull
  public final View progressFill;

  @NonNull
  public final FrameLayout progressTouchArea;

  @NonNull
  public final View progressTrack;

  @NonNull
  public final TextView synopsis;

  @NonNull
  public final LinearLayout tagsRow;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalLabel;

  private ViewTellaToSeriesCardBinding(@NonNull View rootView, @NonNull FrameLayout bottomBar,
      @NonNull TextView btnAllEpisodes, @NonNull TextView chevron, @NonNull ImageView cover,
      @NonNull LinearLayout coverRow, @NonNull View progressFill,
      @NonNull FrameLayout progressTouchArea, @NonNull View progressTrack,
      @NonNull TextView synopsis, @NonNull LinearLayout tagsRow, @NonNull TextView title,
      @NonNull TextView totalLabel) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnAllEpisodes = btnAllEpisodes;
    this.chevron = chevron;
    this.cover = cover;
    this.coverRow = coverRow;
    this.progressFill = progressFill;
    this.progressTouchArea = progressTouchArea;
    this.progressTrack = progressTrack;
    this.synopsis = synopsis;
    this.tagsRow = tagsRow;
    this.title = title;
    this.totalLabel = totalLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTellaToSeriesCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required, because the layout is inflated into it and the parent is what gets
    // bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, since a non-null root means
    // attachToRoot is true. Calling this twice on one parent adds a second set of children.
    inflater.inflate(R.layout.view_short_drama_series_card, parent);
    // Binding the parent rather than the inflated result means the lookups search everything under
    // parent, not only the card's views.
    return bind(parent);
  }

  @NonNull
  public static ViewTellaToSeriesCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // For example, if bottom_bar through cover are found but cover_row is missing, id is
    // R.id.cover_row at the break and the seven later lookups are skipped.
    missingId: {
      id = R.id.bottom_bar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_all_episodes;
      TextView btnAllEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (btnAllEpisodes == null) {
        break missingId;
      }

      id = R.id.chevron;
      TextView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_row;
      LinearLayout coverRow = ViewBindings.findChildViewById(rootView, id);
      if (coverRow == null) {
        break missingId;
      }

      id = R.id.progress_fill;
      View progressFill = ViewBindings.findChildViewById(rootView, id);
      if (progressFill == null) {
        break missingId;
      }

      id = R.id.progress_touch_area;
      FrameLayout progressTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (progressTouchArea == null) {
        break missingId;
      }

      id = R.id.progress_track;
      View progressTrack = ViewBindings.findChildViewById(rootView, id);
      if (progressTrack == null) {
        break missingId;
      }

      id = R.id.synopsis;
      TextView synopsis = ViewBindings.findChildViewById(rootView, id);
      if (synopsis == null) {
        break missingId;
      }

      id = R.id.tags_row;
      LinearLayout tagsRow = ViewBindings.findChildViewById(rootView, id);
      if (tagsRow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      // No cast is needed here, since the root is kept as a plain View.
      return new ViewTellaToSeriesCardBinding(rootView, bottomBar, btnAllEpisodes, chevron,
          cover, coverRow, progressFill, progressTouchArea, progressTrack, synopsis, tagsRow,
          title, totalLabel);
    }
    // This is reached only after a break, with id set to the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
