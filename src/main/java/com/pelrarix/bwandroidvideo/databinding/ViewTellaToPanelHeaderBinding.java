/*
 * Binds an inflated panel header, rooted at a FrameLayout, to a title label, a start label, an
 * action label and a close image. inflate creates the view unattached, optionally adds it to the
 * parent, and passes it to bind, which requires all four children by id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewTellaToPanelHeaderBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot() returns a FrameLayout without further casts.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sdpAction;

  @NonNull
  public final ImageView sdpClose;

  @NonNull
  public final TextView sdpStartText;

  @NonNull
  public final TextView sdpTitle;

  private ViewTellaToPanelHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView sdpAction, @NonNull ImageView sdpClose, @NonNull TextView sdpStartText,
      @NonNull TextView sdpTitle) {
    this.rootView = rootView;
    this.sdpAction = sdpAction;
    this.sdpClose = sdpClose;
    this.sdpStartText = sdpStartText;
    this.sdpTitle = sdpTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTellaToPanelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTellaToPanelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here, and it must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_short_drama_panel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTellaToPanelHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // If sdp_close is the first absent child, id holds R.id.sdp_close at the break, and the
    // lookups for sdp_start_text and sdp_title are skipped.
    missingId: {
      id = R.id.sdp_action;
      TextView sdpAction = ViewBindings.findChildViewById(rootView, id);
      if (sdpAction == null) {
        break missingId;
      }

      id = R.id.sdp_close;
      ImageView sdpClose = ViewBindings.findChildViewById(rootView, id);
      if (sdpClose == null) {
        break missingId;
      }

      id = R.id.sdp_start_text;
      TextView sdpStartText = ViewBindings.findChildViewById(rootView, id);
      if (sdpStartText == null) {
        break missingId;
      }

      id = R.id.sdp_title;
      TextView sdpTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdpTitle == null) {
        break missingId;
      }

      // The cast root must be a FrameLayout, and any other root type throws ClassCastException.
      return new ViewTellaToPanelHeaderBinding((FrameLayout) rootView, sdpAction, sdpClose,
          sdpStartText, sdpTitle);
    }
    // The message appends the resource name of the missing id, for example naming sdp_close in the
    // case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
