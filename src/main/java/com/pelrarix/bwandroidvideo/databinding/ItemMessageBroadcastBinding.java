/*
 * Holds typed references to the views of the item_message_broadcast layout. Both inflate overloads
 * inflate that layout and end in bind, which also accepts a view inflated elsewhere. bind looks up
 * eleven children by resource ID beneath the root, casts the root to ConstraintLayout and stores
 * them all in final fields of a new instance, so a binding is never returned partly filled. The
 * first child that cannot be found stops bind with a NullPointerException naming its ID, and each
 * call builds a fresh object with no shared state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemMessageBroadcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mbBody;

  @NonNull
  public final TextView mbChannel;

  @NonNull
  public final ImageView mbCover;

  @NonNull
  public final TextView mbDate;

  /**
   * Declared as plain View, so any widget class carrying this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View mbDivider;

  @NonNull
  public final View mbDot;

  @NonNull
  public final ImageView mbIcon;

  @NonNull
  public final FrameLayout mbIconBg;

  @NonNull
  public final ImageView mbSenderAvatar;

  @NonNull
  public final TextView mbTitle;

  @NonNull
  public final ImageView mbVerifiedBadge;

  private ItemMessageBroadcastBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mbBody,
      @NonNull TextView mbChannel, @NonNull ImageView mbCover, @NonNull TextView mbDate,
      @NonNull View mbDivider, @NonNull View mbDot, @NonNull ImageView mbIcon,
      @NonNull FrameLayout mbIconBg, @NonNull ImageView mbSenderAvatar, @NonNull TextView mbTitle,
      @NonNull ImageView mbVerifiedBadge) {
    this.rootView = rootView;
    this.mbBody = mbBody;
    this.mbChannel = mbChannel;
    this.mbCover = mbCover;
    this.mbDate = mbDate;
    this.mbDivider = mbDivider;
    this.mbDot = mbDot;
    this.mbIcon = mbIcon;
    this.mbIconBg = mbIconBg;
    this.mbSenderAvatar = mbSenderAvatar;
    this.mbTitle = mbTitle;
    this.mbVerifiedBadge = mbVerifiedBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a parent and stays detached, so
    // the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because attaching inside inflate would return
    // the parent instead of the inflated root; parent still supplies layout parameters, and the
    // attach is done by hand below.
    View root = inflater.inflate(R.layout.item_message_broadcast, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBroadcastBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block with id left at the missing view; only the
    // return at its end skips the throw.
    missingId: {
      id = R.id.mb_body;
      TextView mbBody = ViewBindings.findChildViewById(rootView, id);
      if (mbBody == null) {
        break missingId;
      }

      id = R.id.mb_channel;
      TextView mbChannel = ViewBindings.findChildViewById(rootView, id);
      if (mbChannel == null) {
        break missingId;
      }

      id = R.id.mb_cover;
      ImageView mbCover = ViewBindings.findChildViewById(rootView, id);
      if (mbCover == null) {
        break missingId;
      }

      id = R.id.mb_date;
      TextView mbDate = ViewBindings.findChildViewById(rootView, id);
      if (mbDate == null) {
        break missingId;
      }

      id = R.id.mb_divider;
      View mbDivider = ViewBindings.findChildViewById(rootView, id);
      if (mbDivider == null) {
        break missingId;
      }

      id = R.id.mb_dot;
      View mbDot = ViewBindings.findChildViewById(rootView, id);
      if (mbDot == null) {
        break missingId;
      }

      id = R.id.mb_icon;
      ImageView mbIcon = ViewBindings.findChildViewById(rootView, id);
      if (mbIcon == null) {
        break missingId;
      }

      id = R.id.mb_icon_bg;
      FrameLayout mbIconBg = ViewBindings.findChildViewById(rootView, id);
      if (mbIconBg == null) {
        break missingId;
      }

      id = R.id.mb_sender_avatar;
      ImageView mbSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mbSenderAvatar == null) {
        break missingId;
      }

      id = R.id.mb_title;
      TextView mbTitle = ViewBindings.findChildViewById(rootView, id);
      if (mbTitle == null) {
        break missingId;
      }

      id = R.id.mb_verified_badge;
      ImageView mbVerifiedBadge = ViewBindings.findChildViewById(rootView, id);
      if (mbVerifiedBadge == null) {
        break missingId;
      }

      // Lookups run in the order shown, so if mb_cover and mb_title are both missing the message
      // names mb_cover; the root cast comes only after all eleven are found.
      return new ItemMessageBroadcastBinding((ConstraintLayout) rootView, mbBody, mbChannel,
          mbCover, mbDate, mbDivider, mbDot, mbIcon, mbIconBg, mbSenderAvatar, mbTitle,
          mbVerifiedBadge);
    }
    // Converts the int ID to its full resource name, of the form package:id/mb_title, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
