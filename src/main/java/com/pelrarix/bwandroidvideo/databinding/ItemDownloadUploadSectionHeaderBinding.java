/*
 * Binds a section header whose layout is a single TextView. The root and headerTitle are the same
 * object, so bind does no child lookup and no missing-id error can occur. inflate creates the view
 * from R.layout.item_download_upload_section_header and passes it to bind.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

public final class ItemDownloadUploadSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerTitle;

  private ItemDownloadUploadSectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadUploadSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadUploadSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_download_upload_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadUploadSectionHeaderBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is the parameter name,
    // before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a layout whose top view is not a TextView fails here with
    // ClassCastException.
    TextView headerTitle = (TextView) rootView;

    return new ItemDownloadUploadSectionHeaderBinding((TextView) rootView, headerTitle);
  }
}
