/*
 * Binds the item_ps_playlist layout to typed fields: a FrameLayout root holding four TextViews and
 * a RecyclerView for the movie list. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by ID and either constructs the binding or throws a
 * NullPointerException naming the first absent ID. The constructor is private and called only from
 * bind after every lookup has succeeded, so each instance has all five children set.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemPsPlaylistBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, and reachable only through getRoot, which returns it with
   * its concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView collectButton;

  @NonNull
  public final TextView collectCount;

  @NonNull
  public final TextView movieCount;

  @NonNull
  public final RecyclerView movieList;

  @NonNull
  public final TextView playlistTitle;

  private ItemPsPlaylistBinding(@NonNull FrameLayout rootView, @NonNull TextView collectButton,
      @NonNull TextView collectCount, @NonNull TextView movieCount,
      @NonNull RecyclerView movieList, @NonNull TextView playlistTitle) {
    this.rootView = rootView;
    this.collectButton = collectButton;
    this.collectCount = collectCount;
    this.movieCount = movieCount;
    this.movieList = movieList;
    this.playlistTitle = playlistTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build layout params from and the
    // root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // is left to the next step by passing false here.
    View root = inflater.inflate(R.layout.item_ps_playlist, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsPlaylistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps past the return to the throw below, and id still holds the ID whose lookup
    // failed. For example, if collect_count is absent, collect_button resolves, id becomes
    // R.id.collect_count and the break fires; movie_count, movie_list and playlist_title are never
    // searched.
    missingId: {
      id = R.id.collect_button;
      TextView collectButton = ViewBindings.findChildViewById(rootView, id);
      if (collectButton == null) {
        break missingId;
      }

      id = R.id.collect_count;
      TextView collectCount = ViewBindings.findChildViewById(rootView, id);
      if (collectCount == null) {
        break missingId;
      }

      id = R.id.movie_count;
      TextView movieCount = ViewBindings.findChildViewById(rootView, id);
      if (movieCount == null) {
        break missingId;
      }

      id = R.id.movie_list;
      RecyclerView movieList = ViewBindings.findChildViewById(rootView, id);
      if (movieList == null) {
        break missingId;
      }

      id = R.id.playlist_title;
      TextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null. The cast requires the inflated root to
      // be a FrameLayout, otherwise a ClassCastException is thrown instead of the missing-ID
      // error.
      return new ItemPsPlaylistBinding((FrameLayout) rootView, collectButton, collectCount,
          movieCount, movieList, playlistTitle);
    }
    // getResourceName gives the full name of the failed ID, with package and type, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
