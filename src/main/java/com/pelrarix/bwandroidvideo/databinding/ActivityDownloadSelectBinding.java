/*
 * Binds the download-selection screen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_download_select and hands its root to bind. bind resolves twelve child views
 * by ID and passes them, with the root, to the private constructor. The result is an immutable
 * holder whose fields callers read directly. bind can also wrap a tree inflated elsewhere, but
 * only if that tree's root is a FrameLayout and every listed child is present.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.download.select.DownloadEpisodePageTabsView;
import com.pelrarix.bwandroidvideo.ui.feature.download.select.DownloadStorageFooterView;

public final class ActivityDownloadSelectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which narrows the View return type of the
   * ViewBinding contract to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnDownloadAll;

  @NonNull
  public final TextView btnViewList;

  @NonNull
  public final RecyclerView episodesList;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final DownloadEpisodePageTabsView pageTabs;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final FrameLayout sourceRow;

  @NonNull
  public final DownloadStorageFooterView storageFooter;

  @NonNull
  public final FrameLayout topBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityDownloadSelectBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView btnDownloadAll,
      @NonNull TextView btnViewList, @NonNull RecyclerView episodesList,
      @NonNull ProgressBar loading, @NonNull ImageView navBack, @NonNull TextView navTitle,
      @NonNull DownloadEpisodePageTabsView pageTabs, @NonNull TextView sourceName,
      @NonNull FrameLayout sourceRow, @NonNull DownloadStorageFooterView storageFooter,
      @NonNull FrameLayout topBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnDownloadAll = btnDownloadAll;
    this.btnViewList = btnViewList;
    this.episodesList = episodesList;
    this.loading = loading;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.pageTabs = pageTabs;
    this.sourceName = sourceName;
    this.sourceRow = sourceRow;
    this.storageFooter = storageFooter;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller sets or adds it.
   */
  @NonNull
  public static ActivityDownloadSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here.
    // inflate then returns the new root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_download_select, parent, false);
    // When attachToParent is true, parent has to be non-null; the view is appended as its last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // For example, if bottom_bar is found but btn_download_all is not, the break fires with id
    // equal to R.id.btn_download_all. The exception then names that entry, and the ten later
    // lookups never run.
    missingId: {
      id = R.id.bottom_bar;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when no
      // descendant has the ID. The typed assignment casts the match, so a view of another class
      // fails with ClassCastException.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_download_all;
      TextView btnDownloadAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadAll == null) {
        break missingId;
      }

      id = R.id.btn_view_list;
      TextView btnViewList = ViewBindings.findChildViewById(rootView, id);
      if (btnViewList == null) {
        break missingId;
      }

      id = R.id.episodes_list;
      RecyclerView episodesList = ViewBindings.findChildViewById(rootView, id);
      if (episodesList == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.page_tabs;
      DownloadEpisodePageTabsView pageTabs = ViewBindings.findChildViewById(rootView, id);
      if (pageTabs == null) {
        break missingId;
      }

      id = R.id.source_name;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.source_row;
      FrameLayout sourceRow = ViewBindings.findChildViewById(rootView, id);
      if (sourceRow == null) {
        break missingId;
      }

      id = 2131365627;
      DownloadStorageFooterView storageFooter = ViewBindings.findChildViewById(rootView, id);
      if (storageFooter == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires the bound root to be a
      // FrameLayout.
      return new ActivityDownloadSelectBinding((FrameLayout) rootView, bottomBar, btnDownloadAll,
          btnViewList, episodesList, loading, navBack, navTitle, pageTabs, sourceName, sourceRow,
          storageFooter, topBar);
    }
    // getResourceName turns the numeric ID left in id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
