/*
 * Binds the item_playback_kernel layout: a LinearLayout root holding a check image and text views
 * for the badge, title, subtitle and unavailable label. inflate builds the tree and hands it to
 * bind. bind resolves all five children before it constructs the binding, so callers get either
 * every view or an exception.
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

public final class ItemPlaybackKernelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playbackKernelBadge;

  @NonNull
  public final ImageView playbackKernelCheck;

  @NonNull
  public final TextView playbackKernelSubtitle;

  @NonNull
  public final TextView playbackKernelTitle;

  @NonNull
  public final TextView playbackKernelUnavailable;

  private ItemPlaybackKernelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playbackKernelBadge, @NonNull ImageView playbackKernelCheck,
      @NonNull TextView playbackKernelSubtitle, @NonNull TextView playbackKernelTitle,
      @NonNull TextView playbackKernelUnavailable) {
    this.rootView = rootView;
    this.playbackKernelBadge = playbackKernelBadge;
    this.playbackKernelCheck = playbackKernelCheck;
    this.playbackKernelSubtitle = playbackKernelSubtitle;
    this.playbackKernelTitle = playbackKernelTitle;
    this.playbackKernelUnavailable = playbackKernelUnavailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackKernelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackKernelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added by hand afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_playback_kernel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackKernelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in field-name order, so when several views are missing only the first is
      // reported. For example, a layout lacking both playbackKernelCheck and playbackKernelTitle
      // yields a message naming playbackKernelCheck.
      id = R.id.playbackKernelBadge;
      TextView playbackKernelBadge = ViewBindings.findChildViewById(rootView, id);
      if (playbackKernelBadge == null) {
        break missingId;
      }

      id = R.id.playbackKernelCheck;
      ImageView playbackKernelCheck = ViewBindings.findChildViewById(rootView, id);
      if (playbackKernelCheck == null) {
        break missingId;
      }

      id = R.id.playbackKernelSubtitle;
      TextView playbackKernelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (playbackKernelSubtitle == null) {
        break missingId;
      }

      id = R.id.playbackKernelTitle;
      TextView playbackKernelTitle = ViewBindings.findChildViewById(rootView, id);
      if (playbackKernelTitle == null) {
        break missingId;
      }

      id = R.id.playbackKernelUnavailable;
      TextView playbackKernelUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (playbackKernelUnavailable == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type fails with
      // ClassCastException even when all children are found.
      return new ItemPlaybackKernelBinding((LinearLayout) rootView, playbackKernelBadge,
          playbackKernelCheck, playbackKernelSubtitle, playbackKernelTitle,
          playbackKernelUnavailable);
    }
    // Reached only through a break, so id holds the last ID tried, which is the one not found.
    // getResourceName turns that numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
