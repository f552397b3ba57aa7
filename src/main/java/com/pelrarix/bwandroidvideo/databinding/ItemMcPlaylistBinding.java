/*
 * Turns the item_mc_playlist layout into a binding that exposes its cover image and its title and
 * subtitle text. inflate builds the tree, optionally adds it to a parent, then passes the root to
 * bind, which looks up the three children and fails fast on the first one absent. The returned
 * object only holds references into that single tree, so changes made through its fields show in
 * the hierarchy under getRoot().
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
 * Views of item_mc_playlist. Every view is required.
 */
public final class ItemMcPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mcPlCover;

  @NonNull
  public final TextView mcPlSubtitle;

  @NonNull
  public final TextView mcPlTitle;

  private ItemMcPlaylistBinding(@NonNull LinearLayout rootView, @NonNull ImageView mcPlCover, @NonNull TextView mcPlSubtitle, @NonNull TextView mcPlTitle) {
    this.rootView = rootView;
    this.mcPlCover = mcPlCover;
    this.mcPlSubtitle = mcPlSubtitle;
    this.mcPlTitle = mcPlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMcPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root, so the layout_ attributes
    // on its XML root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMcPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mc_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMcPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in the order cover, subtitle, title, so when several are missing the
    // message names the first of them in that order.
    missingId: {
      id = R.id.mc_pl_cover;
      ImageView mcPlCover = ViewBindings.findChildViewById(rootView, id);
      if (mcPlCover == null) {
        break missingId;
      }

      id = R.id.mc_pl_subtitle;
      TextView mcPlSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mcPlSubtitle == null) {
        break missingId;
      }

      id = R.id.mc_pl_title;
      TextView mcPlTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcPlTitle == null) {
        break missingId;
      }

      return new ItemMcPlaylistBinding((LinearLayout) rootView, mcPlCover, mcPlSubtitle, mcPlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
