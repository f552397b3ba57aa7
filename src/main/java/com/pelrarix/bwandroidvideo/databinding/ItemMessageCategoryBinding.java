/*
 * Gives typed access to the root and eight children of the item_message_category layout. The
 * inflate overloads inflate that layout and pass the root to bind, which callers may also use on a
 * view they already hold. bind finds each child by ID beneath the root, stopping at the first one
 * absent with a NullPointerException that carries its resource name, and otherwise casts the root
 * to ConstraintLayout and builds an instance whose fields never change.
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

public final class ItemMessageCategoryBinding implements ViewBinding {
  /**
   * Exposed through getRoot; its type comes from the cast in bind, which throws ClassCastException
   * if the root is not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mcAvatar;

  @NonNull
  public final TextView mcCount;

  /**
   * Typed as plain View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View mcDot;

  @NonNull
  public final ImageView mcIcon;

  @NonNull
  public final FrameLayout mcIconBg;

  @NonNull
  public final TextView mcPreview;

  @NonNull
  public final TextView mcTitle;

  @NonNull
  public final ImageView mcVerifiedBadge;

  /**
   * Reached only from bind once all eight children are non-null.
   */
  private ItemMessageCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mcAvatar, @NonNull TextView mcCount, @NonNull View mcDot,
      @NonNull ImageView mcIcon, @NonNull FrameLayout mcIconBg, @NonNull TextView mcPreview,
      @NonNull TextView mcTitle, @NonNull ImageView mcVerifiedBadge) {
    this.rootView = rootView;
    this.mcAvatar = mcAvatar;
    this.mcCount = mcCount;
    this.mcDot = mcDot;
    this.mcIcon = mcIcon;
    this.mcIconBg = mcIconBg;
    this.mcPreview = mcPreview;
    this.mcTitle = mcTitle;
    this.mcVerifiedBadge = mcVerifiedBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent layout parameters are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the inflater returns the item root rather than the parent;
    // attaching happens afterwards by hand.
    View root = inflater.inflate(R.layout.item_message_category, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID being looked up, so after a break it names the child that was
    // missing.
    missingId: {
      id = R.id.mc_avatar;
      ImageView mcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mcAvatar == null) {
        break missingId;
      }

      id = R.id.mc_count;
      TextView mcCount = ViewBindings.findChildViewById(rootView, id);
      if (mcCount == null) {
        break missingId;
      }

      id = R.id.mc_dot;
      View mcDot = ViewBindings.findChildViewById(rootView, id);
      if (mcDot == null) {
        break missingId;
      }

      id = R.id.mc_icon;
      ImageView mcIcon = ViewBindings.findChildViewById(rootView, id);
      if (mcIcon == null) {
        break missingId;
      }

      id = R.id.mc_icon_bg;
      FrameLayout mcIconBg = ViewBindings.findChildViewById(rootView, id);
      if (mcIconBg == null) {
        break missingId;
      }

      id = R.id.mc_preview;
      TextView mcPreview = ViewBindings.findChildViewById(rootView, id);
      if (mcPreview == null) {
        break missingId;
      }

      id = R.id.mc_title;
      TextView mcTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcTitle == null) {
        break missingId;
      }

      id = R.id.mc_verified_badge;
      ImageView mcVerifiedBadge = ViewBindings.findChildViewById(rootView, id);
      if (mcVerifiedBadge == null) {
        break missingId;
      }

      // Only reached with every lookup successful; if mc_count and mc_title were both absent, bind
      // would already have stopped at mc_count.
      return new ItemMessageCategoryBinding((ConstraintLayout) rootView, mcAvatar, mcCount, mcDot,
          mcIcon, mcIconBg, mcPreview, mcTitle, mcVerifiedBadge);
    }
    // Yields a name of the form package:id/mc_count for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
