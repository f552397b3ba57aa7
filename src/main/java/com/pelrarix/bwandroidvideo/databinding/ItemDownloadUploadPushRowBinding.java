/*
 * Binds the upload-push row layout: a LinearLayout root with title and detail TextViews and a
 * divider View. bind looks up rowDetail, then rowDivider, then rowTitle by id and throws at the
 * first one missing; rowRoot needs no lookup. inflate creates the tree from
 * R.layout.item_download_upload_push_row before binding.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemDownloadUploadPushRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowDetail;

  @NonNull
  public final View rowDivider;

  /**
   * The same object as rootView and the value of getRoot, so changes made through either field
   * affect one view.
   */
  @NonNull
  public final LinearLayout rowRoot;

  @NonNull
  public final TextView rowTitle;

  private ItemDownloadUploadPushRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rowDetail, @NonNull View rowDivider, @NonNull LinearLayout rowRoot,
      @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.rowDetail = rowDetail;
    this.rowDivider = rowDivider;
    this.rowRoot = rowRoot;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadUploadPushRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadUploadPushRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true it must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_download_upload_push_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadUploadPushRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.row_detail;
      TextView rowDetail = ViewBindings.findChildViewById(rootView, id);
      if (rowDetail == null) {
        break missingId;
      }

      id = R.id.row_divider;
      View rowDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowDivider == null) {
        break missingId;
      }

      // The row root is the layout's root view itself.
      LinearLayout rowRoot = (LinearLayout) rootView;

      // This lookup is reached only after the root cast above succeeds, so a root that is not a
      // LinearLayout fails with ClassCastException even when row_title is also missing.
      id = R.id.row_title;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      return new ItemDownloadUploadPushRowBinding((LinearLayout) rootView, rowDetail, rowDivider,
          rowRoot, rowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
