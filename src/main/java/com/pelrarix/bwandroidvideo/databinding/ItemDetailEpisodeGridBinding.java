/*
 * Binds the item_detail_episode_grid layout, whose root is a single TextView. bind needs no id
 * lookups: it casts the root to TextView and stores it as both the root and episodeGridText. The
 * inflate overloads create the view and then call bind.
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

public final class ItemDetailEpisodeGridBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView.
   */
  @NonNull
  public final TextView episodeGridText;

  private ItemDetailEpisodeGridBinding(@NonNull TextView rootView,
      @NonNull TextView episodeGridText) {
    this.rootView = rootView;
    this.episodeGridText = episodeGridText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailEpisodeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailEpisodeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the TextView itself, attached to parent only when requested.
    View root = inflater.inflate(R.layout.item_detail_episode_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailEpisodeGridBinding bind(@NonNull View rootView) {
    // The explicit check fails with the message "rootView" on null input, despite the @NonNull
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a TextView, this cast throws ClassCastException.
    TextView episodeGridText = (TextView) rootView;

    return new ItemDetailEpisodeGridBinding((TextView) rootView, episodeGridText);
  }
}
