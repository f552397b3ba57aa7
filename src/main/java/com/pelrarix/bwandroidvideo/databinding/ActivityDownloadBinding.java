/*
 * Binds the activity_download layout: the empty state, download list, edit toolbar, navigation
 * controls, storage footer and top bar frame. Either inflate overload inflates the layout and
 * passes its root to bind. bind finds each child by ID, wraps the edit toolbar in a
 * ViewDownloadEditToolbarBinding and builds the binding through the private constructor. A missing
 * child stops binding and throws with its resource name.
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

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout downloadEmpty;

  @NonNull
  public final RecyclerView downloadList;

  /**
   * The edit toolbar is exposed as a nested binding, so its own children are reached through this
   * field.
   */
  @NonNull
  public final ViewDownloadEditToolbarBinding editToolbar;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView navEditAction;

  @NonNull
  public final TextView navTitle;

  /**
   * This is a custom view type, so the view found under storage_footer must be of that class for
   * the assignment in bind to work.
   */
  @NonNull
  public final DownloadStorageFooterView storageFooter;

  /**
   * In this layout top_bar is a plain FrameLayout, not a nested top-bar binding.
   */
  @NonNull
  public final FrameLayout topBar;

  private ActivityDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout downloadEmpty, @NonNull RecyclerView downloadList,
      @NonNull ViewDownloadEditToolbarBinding editToolbar, @NonNull ImageView navBack,
      @NonNull TextView navEditAction, @NonNull TextView navTitle,
      @NonNull DownloadStorageFooterView storageFooter, @NonNull FrameLayout topBar) {
    this.rootView = rootView;
    this.downloadEmpty = downloadEmpty;
    this.downloadList = downloadList;
    this.editToolbar = editToolbar;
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
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so the parent only provides layout parameters. The manual
   * addView requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id naming that view, which skips every later lookup and the
    // constructor.
    missingId: {
      id = R.id.download_empty;
      LinearLayout downloadEmpty = ViewBindings.findChildViewById(rootView, id);
      if (downloadEmpty == null) {
        break missingId;
      }

      id = R.id.download_list;
      RecyclerView downloadList = ViewBindings.findChildViewById(rootView, id);
      if (downloadList == null) {
        break missingId;
      }

      id = R.id.edit_toolbar;
      View editToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editToolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as edit_toolbar is found, before nav_back is searched.
      ViewDownloadEditToolbarBinding binding_editToolbar = ViewDownloadEditToolbarBinding.bind(editToolbar);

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

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, only after
      // all eight lookups have passed.
      return new ActivityDownloadBinding((LinearLayout) rootView, downloadEmpty, downloadList,
          binding_editToolbar, navBack, navEditAction, navTitle, storageFooter, topBar);
    }
    // For example, if nav_title is absent, the message ends in ":id/nav_title" even when views
    // searched later are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
