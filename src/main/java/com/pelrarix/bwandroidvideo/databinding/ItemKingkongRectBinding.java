/*
 * Inflates item_kingkong_rect and collects its icon and title children into a binding whose fields
 * are fixed at construction. inflate creates the view tree and hands its root to bind; bind may
 * also be called directly on a tree already inflated elsewhere. Every path through bind returns a
 * fully filled binding or throws.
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
 * Views of item_kingkong_rect. Every view is required.
 */
public final class ItemKingkongRectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView kingkongRectIcon;

  @NonNull
  public final TextView kingkongRectTitle;

  private ItemKingkongRectBinding(@NonNull LinearLayout rootView, @NonNull ImageView kingkongRectIcon, @NonNull TextView kingkongRectTitle) {
    this.rootView = rootView;
    this.kingkongRectIcon = kingkongRectIcon;
    this.kingkongRectTitle = kingkongRectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKingkongRectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKingkongRectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kingkong_rect, parent, false);
    // Adding happens before bind, so when a required child is missing the root is already in
    // parent by the time the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKingkongRectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.kingkong_rect_icon;
      ImageView kingkongRectIcon = ViewBindings.findChildViewById(rootView, id);
      if (kingkongRectIcon == null) {
        break missingId;
      }

      // Example: if only kingkong_rect_title is absent, the icon check passes, id is set to
      // R.id.kingkong_rect_title, the break lands below, and the message ends with its name in
      // package:id/kingkong_rect_title form.
      id = R.id.kingkong_rect_title;
      TextView kingkongRectTitle = ViewBindings.findChildViewById(rootView, id);
      if (kingkongRectTitle == null) {
        break missingId;
      }

      return new ItemKingkongRectBinding((LinearLayout) rootView, kingkongRectIcon, kingkongRectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
