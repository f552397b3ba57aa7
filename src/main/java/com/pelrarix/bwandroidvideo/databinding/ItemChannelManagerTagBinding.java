/*
 * Binds the item_channel_manager_tag layout, a FrameLayout root holding two text views: a badge
 * and a tag label. The inflate methods delegate to bind after optionally attaching to a parent.
 * bind requires both children and throws with the missing id's resource name otherwise.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemChannelManagerTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tagBadge;

  @NonNull
  public final TextView tagText;

  private ItemChannelManagerTagBinding(@NonNull FrameLayout rootView, @NonNull TextView tagBadge,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagBadge = tagBadge;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelManagerTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelManagerTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after this call, so inflate returns the FrameLayout item itself
    // and not the parent.
    View root = inflater.inflate(R.layout.item_channel_manager_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelManagerTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The badge is checked before the text, so when both are missing the error names tag_badge.
    missingId: {
      id = R.id.tag_badge;
      TextView tagBadge = ViewBindings.findChildViewById(rootView, id);
      if (tagBadge == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout and throws ClassCastException if it is
      // not.
      return new ItemChannelManagerTagBinding((FrameLayout) rootView, tagBadge, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to mark a required view that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
