/*
 * Binds the item_playback_settings_icon layout, a LinearLayout holding an icon image and its text
 * label. Callers either inflate a fresh tree or pass an existing root to bind. bind finds both
 * children and only then builds the binding; otherwise it throws with the missing view's resource
 * name.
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

public final class ItemPlaybackSettingsIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playbackSettingsIcon;

  @NonNull
  public final TextView playbackSettingsIconLabel;

  private ItemPlaybackSettingsIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView playbackSettingsIcon, @NonNull TextView playbackSettingsIconLabel) {
    this.rootView = rootView;
    this.playbackSettingsIcon = playbackSettingsIcon;
    this.playbackSettingsIconLabel = playbackSettingsIconLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackSettingsIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, leaving the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackSettingsIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always stays detached; parent only supplies layout parameters, and the root joins
    // it through addView only when requested.
    View root = inflater.inflate(R.layout.item_playback_settings_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackSettingsIconBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The icon is looked up before the label, so if both are absent the exception names
      // playbackSettingsIcon.
      id = R.id.playbackSettingsIcon;
      ImageView playbackSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsIcon == null) {
        break missingId;
      }

      id = R.id.playbackSettingsIconLabel;
      TextView playbackSettingsIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsIconLabel == null) {
        break missingId;
      }

      return new ItemPlaybackSettingsIconBinding((LinearLayout) rootView, playbackSettingsIcon,
          playbackSettingsIconLabel);
    }
    // Only reached through a break, when id holds the resource that findChildViewById did not
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
