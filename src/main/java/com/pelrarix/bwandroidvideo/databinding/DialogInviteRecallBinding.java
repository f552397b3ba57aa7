/*
 * Gives typed access to the views of an invite recall dialog whose root is a LinearLayout: a card
 * with ImageView, TextView and plain View children such as the avatar and its ring, the cover,
 * status dots, and the join and later labels. The inflate overloads inflate the layout and hand
 * the root to bind. bind looks up all fifteen children by ID and builds the holder only if each
 * one is found. No child field refers to the root, which is reachable only through getRoot.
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

public final class DialogInviteRecallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recallAvatar;

  /**
   * Declared as a plain View, so any view class under this ID passes the type check; the same
   * holds for the live and online dot fields.
   */
  @NonNull
  public final View recallAvatarRing;

  @NonNull
  public final LinearLayout recallCard;

  @NonNull
  public final ImageView recallClose;

  @NonNull
  public final TextView recallCode;

  @NonNull
  public final ImageView recallCover;

  @NonNull
  public final TextView recallInviter;

  @NonNull
  public final TextView recallJoin;

  @NonNull
  public final TextView recallLater;

  @NonNull
  public final View recallLiveDot;

  @NonNull
  public final View recallOnlineDot;

  @NonNull
  public final TextView recallRoomStatus;

  @NonNull
  public final TextView recallSubtitle;

  @NonNull
  public final TextView recallTitle;

  @NonNull
  public final TextView recallViewers;

  /**
   * Called only from bind once all fifteen lookups have returned non-null, so none of the stored
   * references is null.
   */
  private DialogInviteRecallBinding(@NonNull LinearLayout rootView, @NonNull ImageView recallAvatar,
      @NonNull View recallAvatarRing, @NonNull LinearLayout recallCard,
      @NonNull ImageView recallClose, @NonNull TextView recallCode, @NonNull ImageView recallCover,
      @NonNull TextView recallInviter, @NonNull TextView recallJoin, @NonNull TextView recallLater,
      @NonNull View recallLiveDot, @NonNull View recallOnlineDot,
      @NonNull TextView recallRoomStatus, @NonNull TextView recallSubtitle,
      @NonNull TextView recallTitle, @NonNull TextView recallViewers) {
    this.rootView = rootView;
    this.recallAvatar = recallAvatar;
    this.recallAvatarRing = recallAvatarRing;
    this.recallCard = recallCard;
    this.recallClose = recallClose;
    this.recallCode = recallCode;
    this.recallCover = recallCover;
    this.recallInviter = recallInviter;
    this.recallJoin = recallJoin;
    this.recallLater = recallLater;
    this.recallLiveDot = recallLiveDot;
    this.recallOnlineDot = recallOnlineDot;
    this.recallRoomStatus = recallRoomStatus;
    this.recallSubtitle = recallSubtitle;
    this.recallTitle = recallTitle;
    this.recallViewers = recallViewers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteRecallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteRecallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout parameters for the root. Attaching is done
    // by addView below, and requesting it with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_invite_recall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteRecallBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing ID is reported.
    int id;
    // Each step writes its ID into id before the lookup, so a break hands the failing ID to the
    // code after the block. With everything present up to recallLater but no recallLiveDot, nine
    // lookups succeed and id ends as R.id.recallLiveDot.
    missingId: {
      id = R.id.recallAvatar;
      ImageView recallAvatar = ViewBindings.findChildViewById(rootView, id);
      if (recallAvatar == null) {
        break missingId;
      }

      id = R.id.recallAvatarRing;
      View recallAvatarRing = ViewBindings.findChildViewById(rootView, id);
      if (recallAvatarRing == null) {
        break missingId;
      }

      id = R.id.recallCard;
      // recallCard is typed LinearLayout here and in its field, so a different container class
      // under this ID fails the cast with ClassCastException.
      LinearLayout recallCard = ViewBindings.findChildViewById(rootView, id);
      if (recallCard == null) {
        break missingId;
      }

      id = R.id.recallClose;
      // recallClose is typed ImageView, so the layout must supply an ImageView or a subclass under
      // this ID, or the assignment throws ClassCastException.
      ImageView recallClose = ViewBindings.findChildViewById(rootView, id);
      if (recallClose == null) {
        break missingId;
      }

      id = R.id.recallCode;
      TextView recallCode = ViewBindings.findChildViewById(rootView, id);
      if (recallCode == null) {
        break missingId;
      }

      id = R.id.recallCover;
      ImageView recallCover = ViewBindings.findChildViewById(rootView, id);
      if (recallCover == null) {
        break missingId;
      }

      id = R.id.recallInviter;
      TextView recallInviter = ViewBindings.findChildViewById(rootView, id);
      if (recallInviter == null) {
        break missingId;
      }

      id = R.id.recallJoin;
      TextView recallJoin = ViewBindings.findChildViewById(rootView, id);
      if (recallJoin == null) {
        break missingId;
      }

      id = R.id.recallLater;
      TextView recallLater = ViewBindings.findChildViewById(rootView, id);
      if (recallLater == null) {
        break missingId;
      }

      id = R.id.recallLiveDot;
      View recallLiveDot = ViewBindings.findChildViewById(rootView, id);
      if (recallLiveDot == null) {
        break missingId;
      }

      id = R.id.recallOnlineDot;
      View recallOnlineDot = ViewBindings.findChildViewById(rootView, id);
      if (recallOnlineDot == null) {
        break missingId;
      }

      id = R.id.recallRoomStatus;
      TextView recallRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (recallRoomStatus == null) {
        break missingId;
      }

      id = R.id.recallSubtitle;
      TextView recallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (recallSubtitle == null) {
        break missingId;
      }

      id = R.id.recallTitle;
      TextView recallTitle = ViewBindings.findChildViewById(rootView, id);
      if (recallTitle == null) {
        break missingId;
      }

      id = R.id.recallViewers;
      TextView recallViewers = ViewBindings.findChildViewById(rootView, id);
      if (recallViewers == null) {
        break missingId;
      }

      // The root is cast only here, without a lookup, because it backs no child field. A root that
      // is not a LinearLayout throws ClassCastException after all lookups have passed.
      return new DialogInviteRecallBinding((LinearLayout) rootView, recallAvatar, recallAvatarRing,
          recallCard, recallClose, recallCode, recallCover, recallInviter, recallJoin, recallLater,
          recallLiveDot, recallOnlineDot, recallRoomStatus, recallSubtitle, recallTitle,
          recallViewers);
    }
    // getResourceName turns the ID left by the failing step into its package:id/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
