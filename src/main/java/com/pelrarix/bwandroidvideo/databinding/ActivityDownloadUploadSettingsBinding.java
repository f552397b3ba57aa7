/*
 * Binds the download and upload settings layout. inflate builds the tree from
 * R.layout.activity_download_upload_settings, and bind checks for the list RecyclerView and the
 * top_bar child before building the holder. The root must be a LinearLayout, and the top bar is
 * exposed as a nested ViewTopBarBinding rather than a raw view.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ActivityDownloadUploadSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Built in bind from the view found under top_bar; this class stores only the nested binding,
   * not that view.
   */
  @NonNull
  public final ViewTopBarBinding topBar;

  private ActivityDownloadUploadSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull ViewTopBarBinding topBar) {
    this.rootView = rootView;
    this.list = list;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadUploadSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadUploadSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens separately, so the new root, not
    // the parent, is returned for binding.
    View root = inflater.inflate(R.layout.activity_download_upload_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadUploadSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Fetched as a plain View because it is handed to ViewTopBarBinding.bind, which resolves the
      // bar's own children.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Whatever this nested bind throws is not caught here, so it propagates to the caller
      // instead of going through the labeled break.
      ViewTopBarBinding binding_topBar = ViewTopBarBinding.bind(topBar);

      return new ActivityDownloadUploadSettingsBinding((LinearLayout) rootView, list,
          binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
