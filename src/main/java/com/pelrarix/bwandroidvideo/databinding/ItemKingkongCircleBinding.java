/*
 * Binds item_kingkong_circle: an ImageView, kingkongIcon, and a TextView, kingkongTitle, under a
 * LinearLayout root. bind finds the icon first, then the title. Each absent view breaks out of the
 * labelled block with id still set to that view's id. The code after the block then throws a
 * NullPointerException naming that resource. inflate inflates without attaching, attaches to
 * parent itself when asked, and binds.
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
 * Views of item_kingkong_circle. Every view is required.
 */
public final class ItemKingkongCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView kingkongIcon;

  @NonNull
  public final TextView kingkongTitle;

  private ItemKingkongCircleBinding(@NonNull LinearLayout rootView, @NonNull ImageView kingkongIcon, @NonNull TextView kingkongTitle) {
    this.rootView = rootView;
    this.kingkongIcon = kingkongIcon;
    this.kingkongTitle = kingkongTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKingkongCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKingkongCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kingkong_circle, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKingkongCircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.kingkong_icon;
      // findChildViewById searches the trees below the root's children, so the icon need not be a
      // direct child of the root.
      ImageView kingkongIcon = ViewBindings.findChildViewById(rootView, id);
      if (kingkongIcon == null) {
        break missingId;
      }

      id = R.id.kingkong_title;
      TextView kingkongTitle = ViewBindings.findChildViewById(rootView, id);
      // If the icon was found but the title was not, id still holds kingkong_title, so the message
      // names the title.
      if (kingkongTitle == null) {
        break missingId;
      }

      return new ItemKingkongCircleBinding((LinearLayout) rootView, kingkongIcon, kingkongTitle);
    }
    // Runs only after a break, and turns the int id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
