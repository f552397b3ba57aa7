/*
 * Binds the in-progress downloads screen. inflate builds the tree from
 * R.layout.activity_downloading, and bind resolves nine children, wrapping the edit_toolbar view
 * in a ViewDownloadEditToolbarBinding. The private constructor stores these with the LinearLayout
 * root. Lookups run in a fixed order, so a missing view reports the first absent ID in that order.
 * The nested toolbar binding is created part-way through, before nav_back and the remaining views
 * are checked.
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

public final class ActivityDownloadingBinding implements ViewBinding {
  /**
   * Same object as the root cast in bind; getRoot() returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBulkAction;

  @NonNull
  public final TextView btnConcurrentCount;

  @NonNull
  public final RecyclerView downloadingList;

  /**
   * Nested binding for the toolbar; this class keeps no separate field for the toolbar view
   * itself.
   */
  @NonNull
  public final ViewDownloadEditToolbarBinding editToolbar;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView navEditAction;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final DownloadStorageFooterView storageFooter;

  @NonNull
  public final FrameLayout topBar;

  private ActivityDownloadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBulkAction, @NonNull TextView btnConcurrentCount,
      @NonNull RecyclerView downloadingList, @NonNull ViewDownloadEditToolbarBinding editToolbar,
      @NonNull ImageView navBack, @NonNull TextView navEditAction, @NonNull TextView navTitle,
      @NonNull DownloadStorageFooterView storageFooter, @NonNull FrameLayout topBar) {
    this.rootView = rootView;
    this.btnBulkAction = btnBulkAction;
    this.btnConcurrentCount = btnConcurrentCount;
    this.downloadingList = downloadingList;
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
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent as a source of layout params only; the explicit addView below does
    // the attaching, and inflate returns the new root for bind.
    View root = inflater.inflate(R.layout.activity_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // If btn_bulk_action is absent, id still holds R.id.btn_bulk_action at the break, so the
      // error names it and nothing further is searched.
      id = R.id.btn_bulk_action;
      TextView btnBulkAction = ViewBindings.findChildViewById(rootView, id);
      if (btnBulkAction == null) {
        break missingId;
      }

      id = R.id.btn_concurrent_count;
      TextView btnConcurrentCount = ViewBindings.findChildViewById(rootView, id);
      if (btnConcurrentCount == null) {
        break missingId;
      }

      id = R.id.downloading_list;
      RecyclerView downloadingList = ViewBindings.findChildViewById(rootView, id);
      if (downloadingList == null) {
        break missingId;
      }

      id = R.id.edit_toolbar;
      View editToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editToolbar == null) {
        break missingId;
      }
      // Bound as soon as its lookup succeeds. If a later lookup such as nav_back then fails, this
      // nested binding is dropped along with the other partial results.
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

      // The root cast requires a LinearLayout; a root of another type throws ClassCastException
      // here, after every lookup has passed.
      return new ActivityDownloadingBinding((LinearLayout) rootView, btnBulkAction,
          btnConcurrentCount, downloadingList, binding_editToolbar, navBack, navEditAction,
          navTitle, storageFooter, topBar);
    }
    // Converts the ID left in id by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
