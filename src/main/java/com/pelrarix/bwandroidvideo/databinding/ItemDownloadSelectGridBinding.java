/*
 * Gives typed access to the three views of the grid download-select cell: inflate builds the tree
 * from R.layout.item_download_select_grid and passes it to bind, which finds each child by id and
 * wraps them in a holder with final fields, or throws naming the first id it cannot find. bind can
 * also be used alone on a tree inflated elsewhere.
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

public final class ItemDownloadSelectGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cellCard;

  @NonNull
  public final ImageView cellIcon;

  @NonNull
  public final TextView cellName;

  private ItemDownloadSelectGridBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cellCard,
      @NonNull ImageView cellIcon, @NonNull TextView cellName) {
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
  public static ItemDownloadSelectGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadSelectGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens by hand below, so attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_download_select_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadSelectGridBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id being tried. For
    // example, if cell_card is found but cell_icon is not, id is R.id.cell_icon when control
    // reaches the throw.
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

      return new ItemDownloadSelectGridBinding((FrameLayout) rootView, cellCard, cellIcon,
          cellName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
