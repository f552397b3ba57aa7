/*
 * Binds item_discover_new_feed, whose LinearLayout root holds a blurb, meta and title TextView, a
 * poster image, a media row and a wide horizontal media view. inflate builds the tree detached and
 * passes it to bind, which checks the children in a fixed order and throws on the first one
 * missing. The field root is not looked up as a child; bind assigns it from the root view, so it
 * and getRoot return the same LinearLayout.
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
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView;
import com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover.DiscoverHorizontalMediaView;
import com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover.NewFeedMediaRowLayout;

public final class ItemDiscoverNewFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blurb;

  @NonNull
  public final NewFeedMediaRowLayout mediaRow;

  @NonNull
  public final TextView meta;

  @NonNull
  public final ParentSizedImageView poster;

  /**
   * Same object as rootView: bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final DiscoverHorizontalMediaView wide;

  private ItemDiscoverNewFeedBinding(@NonNull LinearLayout rootView, @NonNull TextView blurb,
      @NonNull NewFeedMediaRowLayout mediaRow, @NonNull TextView meta,
      @NonNull ParentSizedImageView poster, @NonNull LinearLayout root, @NonNull TextView title,
      @NonNull DiscoverHorizontalMediaView wide) {
    this.rootView = rootView;
    this.blurb = blurb;
    this.mediaRow = mediaRow;
    this.meta = meta;
    this.poster = poster;
    this.root = root;
    this.title = title;
    this.wide = wide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverNewFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverNewFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the card root, so bind and the root field refer
    // to the layout's LinearLayout and not to the parent.
    View root = inflater.inflate(R.layout.item_discover_new_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverNewFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.blurb;
      TextView blurb = ViewBindings.findChildViewById(rootView, id);
      if (blurb == null) {
        break missingId;
      }

      id = R.id.media_row;
      NewFeedMediaRowLayout mediaRow = ViewBindings.findChildViewById(rootView, id);
      if (mediaRow == null) {
        break missingId;
      }

      id = R.id.meta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.poster;
      ParentSizedImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      // Not a lookup, so it leaves id unchanged and cannot trigger the missing-view path; a
      // non-LinearLayout root throws ClassCastException here, and that happens before title and
      // wide are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wide;
      DiscoverHorizontalMediaView wide = ViewBindings.findChildViewById(rootView, id);
      if (wide == null) {
        break missingId;
      }

      // The root view is passed twice, once as rootView and once as root.
      return new ItemDiscoverNewFeedBinding((LinearLayout) rootView, blurb, mediaRow, meta, poster,
          root, title, wide);
    }
    // id names the last lookup attempted, for example R.id.title when blurb through poster were
    // found but title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
