/*
 * Binds a layout whose root is itself a single TextView, so bind makes no child lookups and the
 * binding holds two references to the same object.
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

public final class ItemVideoDetailEpisodeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final TextView episodeText;

  private ItemVideoDetailEpisodeBinding(@NonNull TextView rootView, @NonNull TextView episodeText) {
    this.rootView = rootView;
    this.episodeText = episodeText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDetailEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDetailEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_detail_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailEpisodeBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null rootView before the
    // casts; it throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    TextView episodeText = (TextView) rootView;

    return new ItemVideoDetailEpisodeBinding((TextView) rootView, episodeText);
  }
}
