/*
 * Binds the item_playback_settings_row layout: a LinearLayout root with a divider view, a title
 * and an IosSwitchButton toggle. bind resolves the three children by ID, exposes the root a second
 * time as rowRoot and then returns the binding. Any missing child ends in an exception that names
 * its resource.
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
import com.pelrarix.bwandroidvideo.ui.common.widget.IosSwitchButton;

public final class ItemPlaybackSettingsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View rowDivider;

  /**
   * Same object as the root view, reached through its own field rather than through getRoot.
   */
  @NonNull
  public final LinearLayout rowRoot;

  @NonNull
  public final IosSwitchButton rowSwitch;

  @NonNull
  public final TextView rowTitle;

  private ItemPlaybackSettingsRowBinding(@NonNull LinearLayout rootView, @NonNull View rowDivider,
      @NonNull LinearLayout rowRoot, @NonNull IosSwitchButton rowSwitch,
      @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.rowDivider = rowDivider;
    this.rowRoot = rowRoot;
    this.rowSwitch = rowSwitch;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does that when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_playback_settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackSettingsRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.rowDivider;
      View rowDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowDivider == null) {
        break missingId;
      }

      // No lookup is needed because rowRoot is the root itself. id is left untouched here, so a
      // later failure still reports the right view.
      LinearLayout rowRoot = (LinearLayout) rootView;

      id = R.id.rowSwitch;
      IosSwitchButton rowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rowSwitch == null) {
        break missingId;
      }

      id = R.id.rowTitle;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      return new ItemPlaybackSettingsRowBinding((LinearLayout) rootView, rowDivider, rowRoot,
          rowSwitch, rowTitle);
    }
    // id holds the ID of the child not found, e.g. R.id.rowSwitch when the divider was found but
    // the switch was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
