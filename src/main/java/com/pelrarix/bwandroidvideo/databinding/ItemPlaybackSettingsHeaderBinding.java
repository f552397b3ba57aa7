/*
 * Binds the item_playback_settings_header layout, whose root is itself the single TextView. No
 * child lookup takes place, so bind can only fail on a null root or a root that is not a TextView.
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

public final class ItemPlaybackSettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, since the layout's only view is its root.
   */
  @NonNull
  public final TextView headerTitle;

  private ItemPlaybackSettingsHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playback_settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackSettingsHeaderBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly, because this path has no child lookup that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView headerTitle = (TextView) rootView;

    return new ItemPlaybackSettingsHeaderBinding((TextView) rootView, headerTitle);
  }
}
