/*
 * Binds an inflated seek overlay to typed fields: a LinearLayout root, a lock hint row with an
 * icon and text, a preview image and a time label. Both inflate overloads inflate the layout
 * without attaching it, optionally add the root to the parent, then hand it to bind. bind resolves
 * each child by id and either builds the binding or throws, naming the first id it could not find.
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

public final class ViewTellaToDetailSeekOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sdSeekLockHint;

  @NonNull
  public final ImageView sdSeekLockIcon;

  @NonNull
  public final TextView sdSeekLockText;

  @NonNull
  public final ImageView sdSeekPreview;

  @NonNull
  public final TextView sdSeekTime;

  private ViewTellaToDetailSeekOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sdSeekLockHint, @NonNull ImageView sdSeekLockIcon,
      @NonNull TextView sdSeekLockText, @NonNull ImageView sdSeekPreview,
      @NonNull TextView sdSeekTime) {
    this.rootView = rootView;
    this.sdSeekLockHint = sdSeekLockHint;
    this.sdSeekLockIcon = sdSeekLockIcon;
    this.sdSeekLockText = sdSeekLockText;
    this.sdSeekPreview = sdSeekPreview;
    this.sdSeekTime = sdSeekTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTellaToDetailSeekOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTellaToDetailSeekOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. If attachToParent is true and parent is null,
    // the call fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.view_short_drama_detail_seek_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTellaToDetailSeekOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each break leaves id holding the absent child, and the code after the block turns that id
    // into a name. For example, if the hint and icon are found but sd_seek_lock_text is not, id is
    // R.id.sd_seek_lock_text, the preview and time lookups never run, and the message names that
    // id.
    missingId: {
      id = R.id.sd_seek_lock_hint;
      LinearLayout sdSeekLockHint = ViewBindings.findChildViewById(rootView, id);
      if (sdSeekLockHint == null) {
        break missingId;
      }

      id = R.id.sd_seek_lock_icon;
      ImageView sdSeekLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdSeekLockIcon == null) {
        break missingId;
      }

      id = R.id.sd_seek_lock_text;
      TextView sdSeekLockText = ViewBindings.findChildViewById(rootView, id);
      if (sdSeekLockText == null) {
        break missingId;
      }

      id = R.id.sd_seek_preview;
      ImageView sdSeekPreview = ViewBindings.findChildViewById(rootView, id);
      if (sdSeekPreview == null) {
        break missingId;
      }

      id = R.id.sd_seek_time;
      TextView sdSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (sdSeekTime == null) {
        break missingId;
      }

      // This is reached only when all five children were found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ViewTellaToDetailSeekOverlayBinding((LinearLayout) rootView, sdSeekLockHint,
          sdSeekLockIcon, sdSeekLockText, sdSeekPreview, sdSeekTime);
    }
    // getResourceName gives the qualified package:type/entry form of the id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
