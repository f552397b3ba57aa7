/*
 * Inflates item_kingkong_grid and holds its icon and title views in final fields beside the root,
 * found once at creation. Both inflate overloads end in bind, which either builds the binding or
 * throws, so no instance exists with a null field. The constructor is private, leaving inflate and
 * bind as the only entry points.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Views of item_kingkong_grid. Every view is required.
 */
public final class ItemKingkongGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView kingkongGridIcon;

  @NonNull
  public final TextView kingkongGridTitle;

  private ItemKingkongGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView kingkongGridIcon, @NonNull TextView kingkongGridTitle) {
    this.rootView = rootView;
    this.kingkongGridIcon = kingkongGridIcon;
    this.kingkongGridTitle = kingkongGridTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKingkongGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKingkongGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false, so the root gets layout params from that parent
    // without being added yet; adding, if asked, is done just below.
    View root = inflater.inflate(R.layout.item_kingkong_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKingkongGridBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing view's id, which the lines after
    // the block turn into the message.
    missingId: {
      id = R.id.kingkong_grid_icon;
      ImageView kingkongGridIcon = ViewBindings.findChildViewById(rootView, id);
      if (kingkongGridIcon == null) {
        break missingId;
      }

      id = R.id.kingkong_grid_title;
      TextView kingkongGridTitle = ViewBindings.findChildViewById(rootView, id);
      if (kingkongGridTitle == null) {
        break missingId;
      }

      return new ItemKingkongGridBinding((LinearLayout) rootView, kingkongGridIcon, kingkongGridTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
