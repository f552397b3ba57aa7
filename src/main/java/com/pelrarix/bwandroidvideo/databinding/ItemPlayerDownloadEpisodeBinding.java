/*
 * Binds the item_player_download_episode layout, whose only view is a TextView root, so bind just
 * casts the root and stores it in both fields.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

public final class ItemPlayerDownloadEpisodeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView playerDownloadEpisodeCell;

  private ItemPlayerDownloadEpisodeBinding(@NonNull TextView rootView,
      @NonNull TextView playerDownloadEpisodeCell) {
    this.rootView = rootView;
    this.playerDownloadEpisodeCell = playerDownloadEpisodeCell;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerDownloadEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerDownloadEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_player_download_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerDownloadEpisodeBinding bind(@NonNull View rootView) {
    // Null is rejected up front with the message rootView, as nothing else in bind would touch the
    // view first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cell is the root itself; a root of any other type fails here with ClassCastException.
    TextView playerDownloadEpisodeCell = (TextView) rootView;

    return new ItemPlayerDownloadEpisodeBinding((TextView) rootView, playerDownloadEpisodeCell);
  }
}
