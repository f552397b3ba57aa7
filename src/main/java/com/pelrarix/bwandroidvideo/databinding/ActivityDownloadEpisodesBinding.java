/*
 * Binds the activity_download_episodes layout: the edit toolbar, the empty message, the episode
 * list, navigation controls, the storage footer and the top bar frame. Both inflate overloads end
 * in bind. bind finds each child by ID, turns the edit toolbar into a
 * ViewDownloadEditToolbarBinding and passes all results to the private constructor. The binding is
 * returned only when every required view is present; otherwise the first missing ID is thrown.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.download.select.DownloadStorageFooterView;

public final class ActivityDownloadEpisodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding for the edit toolbar and is the first view bind looks up.
   */
  @NonNull
  public final ViewDownloadEditToolbarBinding editToolbar;

  /**
   * Unlike in the download screen, the empty state here is a single TextView rather than a
   * LinearLayout.
   */
  @NonNull
  public final TextView episodesEmpty;

  @NonNull
  public final RecyclerView episodesList;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView navEditAction;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final DownloadStorageFooterView storageFooter;

  /**
   * This field holds the FrameLayout found under top_bar, not a nested binding.
   */
  @NonNull
  public final FrameLayout topBar;

  private ActivityDownloadEpisodesBinding(@NonNull LinearLayout rootView,
      @NonNull ViewDownloadEditToolbarBinding editToolbar, @NonNull TextView episodesEmpty,
      @NonNull RecyclerView episodesList, @NonNull ImageView navBack,
      @NonNull TextView navEditAction, @NonNull TextView navTitle,
      @NonNull DownloadStorageFooterView storageFooter, @NonNull FrameLayout topBar) {
    this.rootView = rootView;
    this.editToolbar = editToolbar;
    this.episodesEmpty = episodesEmpty;
    this.episodesList = episodesList;
    this.navBack = navBack;
    this.navEditAction = navEditAction;
    this.navTitle = navTitle;
    this.storageFooter = storageFooter;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated without attaching, so parent only shapes its layout parameters. It is
   * added afterwards when requested, which fails if parent is null.
   */
  @NonNull
  public static ActivityDownloadEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadEpisodesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id at the failed lookup, and the code after this block turns that id into
    // the error message.
    missingId: {
      id = R.id.edit_toolbar;
      View editToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editToolbar == null) {
        break missingId;
      }
      // The nested binding is created immediately, so it already exists even if a later lookup
      // fails and the binding is abandoned.
      ViewDownloadEditToolbarBinding binding_editToolbar = ViewDownloadEditToolbarBinding.bind(editToolbar);

      id = R.id.episodes_empty;
      TextView episodesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (episodesEmpty == null) {
        break missingId;
      }

      id = R.id.episodes_list;
      RecyclerView episodesList = ViewBindings.findChildViewById(rootView, id);
      if (episodesList == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_edit_action;
      TextView navEditAction = ViewBindings.findChildViewById(rootView, id);
      if (navEditAction == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.storage_footer;
      DownloadStorageFooterView storageFooter = ViewBindings.findChildViewById(rootView, id);
      if (storageFooter == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here after all
      // lookups have succeeded.
      return new ActivityDownloadEpisodesBinding((LinearLayout) rootView, binding_editToolbar,
          episodesEmpty, episodesList, navBack, navEditAction, navTitle, storageFooter, topBar);
    }
    // Because edit_toolbar is searched first, a layout missing both it and episodes_list reports
    // ":id/edit_toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
