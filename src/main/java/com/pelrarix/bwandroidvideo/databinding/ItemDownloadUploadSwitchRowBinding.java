/*
 * Binds the upload switch row: a LinearLayout root holding a divider, a title TextView and an
 * IosSwitchButton. bind looks up row_divider, row_switch and row_title in that order and throws
 * naming the first one missing; rowRoot is the root itself rather than a lookup. inflate produces
 * the tree from R.layout.item_download_upload_switch_row first.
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
import com.pelrarix.bwandroidvideo.ui.common.widget.IosSwitchButton;

public final class ItemDownloadUploadSwitchRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View rowDivider;

  @NonNull
  public final LinearLayout rowRoot;

  @NonNull
  public final IosSwitchButton rowSwitch;

  @NonNull
  public final TextView rowTitle;

  private ItemDownloadUploadSwitchRowBinding(@NonNull LinearLayout rootView,
      @NonNull View rowDivider, @NonNull LinearLayout rowRoot, @NonNull IosSwitchButton rowSwitch,
      @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.rowDivider = rowDivider;
    this.rowRoot = rowRoot;
    this.rowSwitch = rowSwitch;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadUploadSwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadUploadSwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_download_upload_switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadUploadSwitchRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.row_divider;
      View rowDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowDivider == null) {
        break missingId;
      }

      // The row root is the layout's root view itself.
      LinearLayout rowRoot = (LinearLayout) rootView;

      // This is reached only after the root has been cast to LinearLayout, so a root of another
      // type fails before row_switch and row_title are searched.
      id = R.id.row_switch;
      // The generic lookup result is cast on assignment. A view with this id of another class
      // therefore throws ClassCastException here instead of reaching the missing-id exception.
      IosSwitchButton rowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rowSwitch == null) {
        break missingId;
      }

      id = R.id.row_title;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      return new ItemDownloadUploadSwitchRowBinding((LinearLayout) rootView, rowDivider, rowRoot,
          rowSwitch, rowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
