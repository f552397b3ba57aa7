/*
 * Wraps the item_message_interaction layout, exposing its ConstraintLayout root and seven children
 * as final fields. Inflation through either inflate overload always finishes in bind, which can
 * also bind a view inflated elsewhere. bind searches for the children by ID in a fixed order and
 * throws a NullPointerException naming the first missing one, so a returned binding always has
 * every child in place.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemMessageInteractionBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ConstraintLayout, so a root of another class raises
   * ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView miAction;

  @NonNull
  public final ImageView miAvatar;

  @NonNull
  public final TextView miBubble;

  /**
   * miDivider and miDot are typed as View, so any view class with these IDs passes the lookup.
   */
  @NonNull
  public final View miDivider;

  @NonNull
  public final View miDot;

  @NonNull
  public final TextView miNickname;

  @NonNull
  public final TextView miTime;

  /**
   * Called only from bind after all seven lookups succeed.
   */
  private ItemMessageInteractionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView miAction, @NonNull ImageView miAvatar, @NonNull TextView miBubble,
      @NonNull View miDivider, @NonNull View miDot, @NonNull TextView miNickname,
      @NonNull TextView miTime) {
    this.rootView = rootView;
    this.miAction = miAction;
    this.miAvatar = miAvatar;
    this.miBubble = miBubble;
    this.miDivider = miDivider;
    this.miDot = miDot;
    this.miNickname = miNickname;
    this.miTime = miTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root receives no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the return value is the inflated root and not the parent; the
    // parent only shapes its layout parameters here.
    View root = inflater.inflate(R.layout.item_message_interaction, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null because addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageInteractionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each null result breaks out here with id still set to that child, e.g. a missing mi_nickname
    // leaves id at mi_nickname.
    missingId: {
      id = R.id.mi_action;
      TextView miAction = ViewBindings.findChildViewById(rootView, id);
      if (miAction == null) {
        break missingId;
      }

      id = R.id.mi_avatar;
      ImageView miAvatar = ViewBindings.findChildViewById(rootView, id);
      if (miAvatar == null) {
        break missingId;
      }

      id = R.id.mi_bubble;
      TextView miBubble = ViewBindings.findChildViewById(rootView, id);
      if (miBubble == null) {
        break missingId;
      }

      id = R.id.mi_divider;
      View miDivider = ViewBindings.findChildViewById(rootView, id);
      if (miDivider == null) {
        break missingId;
      }

      id = R.id.mi_dot;
      View miDot = ViewBindings.findChildViewById(rootView, id);
      if (miDot == null) {
        break missingId;
      }

      id = R.id.mi_nickname;
      TextView miNickname = ViewBindings.findChildViewById(rootView, id);
      if (miNickname == null) {
        break missingId;
      }

      id = R.id.mi_time;
      TextView miTime = ViewBindings.findChildViewById(rootView, id);
      if (miTime == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrong root type would
      // be.
      return new ItemMessageInteractionBinding((ConstraintLayout) rootView, miAction, miAvatar,
          miBubble, miDivider, miDot, miNickname, miTime);
    }
    // Resolves the int ID to a name of the form package:id/mi_time for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
