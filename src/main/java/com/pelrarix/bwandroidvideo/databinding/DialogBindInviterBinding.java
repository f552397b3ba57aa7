/*
 * Holds typed references to the views of the dialog_bind_inviter layout: a cancel label, a confirm
 * label, a card container, a text input and the root frame. Callers can inflate the layout through
 * either inflate overload, both of which end in bind, or call bind directly on a root that is
 * already inflated. bind finds each required child by ID and throws a NullPointerException naming
 * the first absent ID, so a binding it returns has every field set.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class DialogBindInviterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView inviteBindCancel;

  @NonNull
  public final LinearLayout inviteBindCard;

  @NonNull
  public final TextView inviteBindConfirm;

  @NonNull
  public final EditText inviteBindInput;

  /**
   * Same object as rootView. The layout's root FrameLayout is exposed under its own ID name rather
   * than found by a lookup.
   */
  @NonNull
  public final FrameLayout inviteBindRoot;

  private DialogBindInviterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView inviteBindCancel, @NonNull LinearLayout inviteBindCard,
      @NonNull TextView inviteBindConfirm, @NonNull EditText inviteBindInput,
      @NonNull FrameLayout inviteBindRoot) {
    this.rootView = rootView;
    this.inviteBindCancel = inviteBindCancel;
    this.inviteBindCard = inviteBindCard;
    this.inviteBindConfirm = inviteBindConfirm;
    this.inviteBindInput = inviteBindInput;
    this.inviteBindRoot = inviteBindRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is never
   * attached to one.
   */
  @NonNull
  public static DialogBindInviterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindInviterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params for the root.
    // Attaching, when asked for, happens below, so the same root is returned either way.
    View root = inflater.inflate(R.layout.dialog_bind_inviter, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument overload always passes null
    // together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindInviterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.invite_bind_cancel;
      TextView inviteBindCancel = ViewBindings.findChildViewById(rootView, id);
      if (inviteBindCancel == null) {
        break missingId;
      }

      id = R.id.invite_bind_card;
      LinearLayout inviteBindCard = ViewBindings.findChildViewById(rootView, id);
      if (inviteBindCard == null) {
        break missingId;
      }

      id = R.id.invite_bind_confirm;
      TextView inviteBindConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inviteBindConfirm == null) {
        break missingId;
      }

      id = R.id.invite_bind_input;
      EditText inviteBindInput = ViewBindings.findChildViewById(rootView, id);
      if (inviteBindInput == null) {
        break missingId;
      }

      // No lookup is made for the root entry. The cast throws ClassCastException if rootView is
      // not a FrameLayout, and id keeps the last looked-up value.
      FrameLayout inviteBindRoot = (FrameLayout) rootView;

      return new DialogBindInviterBinding((FrameLayout) rootView, inviteBindCancel, inviteBindCard,
          inviteBindConfirm, inviteBindInput, inviteBindRoot);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null. For example, if
    // invite_bind_card is absent, the message names it and the two later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
