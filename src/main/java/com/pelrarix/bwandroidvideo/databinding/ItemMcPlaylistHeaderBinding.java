/*
 * Inflates item_mc_playlist_header and binds its one required text view alongside the LinearLayout
 * root. The inflate overloads create the tree and delegate to bind, which throws rather than
 * return a binding with a null field.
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

/**
 * Views of item_mc_playlist_header. Every view is required.
 */
public final class ItemMcPlaylistHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mcPhCount;

  /**
   * Private; reached only from bind once the lookup has succeeded.
   */
  private ItemMcPlaylistHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView mcPhCount) {
    this.rootView = rootView;
    this.mcPhCount = mcPhCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMcPlaylistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMcPlaylistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mc_playlist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMcPlaylistHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mc_ph_count;
      // findChildViewById gives null when no view with this id is under rootView; otherwise its
      // result is cast to TextView, so a view of another class here throws ClassCastException.
      TextView mcPhCount = ViewBindings.findChildViewById(rootView, id);
      if (mcPhCount == null) {
        break missingId;
      }

      return new ItemMcPlaylistHeaderBinding((LinearLayout) rootView, mcPhCount);
    }
    // getResourceName renders the id in package:type/entry form, here ending in id/mc_ph_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
