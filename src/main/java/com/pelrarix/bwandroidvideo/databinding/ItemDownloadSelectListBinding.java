/*
 * Works like the grid cell binding but for R.layout.item_download_select_list: bind resolves the
 * views once by id and keeps them in final fields, and getRoot exposes the outer FrameLayout. The
 * cellCard, cellIcon and cellName lookups run in that order, and the first missing one stops
 * binding with an exception that names it.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemDownloadSelectListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cellCard;

  @NonNull
  public final ImageView cellIcon;

  @NonNull
  public final TextView cellName;

  private ItemDownloadSelectListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cellCard, @NonNull ImageView cellIcon, @NonNull TextView cellName) {
    this.rootView = rootView;
    this.cellCard = cellCard;
    this.cellIcon = cellIcon;
    this.cellName = cellName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params sized for that
    // parent. addView runs only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_download_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadSelectListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_card;
      FrameLayout cellCard = ViewBindings.findChildViewById(rootView, id);
      if (cellCard == null) {
        break missingId;
      }

      id = R.id.cell_icon;
      ImageView cellIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellIcon == null) {
        break missingId;
      }

      id = R.id.cell_name;
      TextView cellName = ViewBindings.findChildViewById(rootView, id);
      if (cellName == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other root type fails
      // here with ClassCastException.
      return new ItemDownloadSelectListBinding((FrameLayout) rootView, cellCard, cellIcon,
          cellName);
    }
    // getResourceName gives the readable package:type/entry form, for example one ending in
    // id/cell_name when only the name view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
