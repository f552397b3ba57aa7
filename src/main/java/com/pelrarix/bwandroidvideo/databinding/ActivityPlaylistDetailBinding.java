/*
 * Binds the playlist detail layout, a FrameLayout root holding a back button, a header FrameLayout
 * with cover image, title, blurb, collect button and collect count, a RecyclerView list and a top
 * bar FrameLayout. inflate builds the views and passes the root to bind. bind looks up nine ids in
 * declared order and throws naming the first one it does not find. topBar is held as a FrameLayout
 * view, not as a nested binding, so its children are not exposed as fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ActivityPlaylistDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * This is the header container, but headerCover, headerTitle, headerBlurb, headerCollect and
   * headerCollectCount are looked up from the root, not from this view.
   */
  @NonNull
  public final FrameLayout header;

  @NonNull
  public final TextView headerBlurb;

  @NonNull
  public final TextView headerCollect;

  @NonNull
  public final TextView headerCollectCount;

  @NonNull
  public final ImageView headerCover;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RecyclerView list;

  /**
   * A plain FrameLayout, so its content is reached through the view hierarchy rather than through
   * binding fields.
   */
  @NonNull
  public final FrameLayout topBar;

  private ActivityPlaylistDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout header, @NonNull TextView headerBlurb, @NonNull TextView headerCollect,
      @NonNull TextView headerCollectCount, @NonNull ImageView headerCover,
      @NonNull TextView headerTitle, @NonNull RecyclerView list, @NonNull FrameLayout topBar) {
    this.rootView = rootView;
    this.back = back;
    this.header = header;
    this.headerBlurb = headerBlurb;
    this.headerCollect = headerCollect;
    this.headerCollectCount = headerCollectCount;
    this.headerCover = headerCover;
    this.headerTitle = headerTitle;
    this.list = list;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_playlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // With headerCover and list both absent, the first five lookups succeed, id is left at
    // R.id.headerCover and list is never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerBlurb;
      TextView headerBlurb = ViewBindings.findChildViewById(rootView, id);
      if (headerBlurb == null) {
        break missingId;
      }

      id = R.id.headerCollect;
      TextView headerCollect = ViewBindings.findChildViewById(rootView, id);
      if (headerCollect == null) {
        break missingId;
      }

      id = R.id.headerCollectCount;
      TextView headerCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (headerCollectCount == null) {
        break missingId;
      }

      id = R.id.headerCover;
      ImageView headerCover = ViewBindings.findChildViewById(rootView, id);
      if (headerCover == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.topBar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException.
      return new ActivityPlaylistDetailBinding((FrameLayout) rootView, back, header, headerBlurb,
          headerCollect, headerCollectCount, headerCover, headerTitle, list, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
