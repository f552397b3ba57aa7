/*
 * Binds the reply-row layout, a ConstraintLayout root with eight child views, into one object of
 * final typed fields. inflate builds the tree from R.layout.item_video_comment_reply and passes it
 * to bind. bind finds every child by id in order, then either constructs the binding or throws,
 * naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemVideoCommentReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView replyAction;

  @NonNull
  public final ImageView replyAvatar;

  @NonNull
  public final TextView replyContent;

  @NonNull
  public final LinearLayout replyMeta;

  @NonNull
  public final TextView replyMetaDot;

  @NonNull
  public final TextView replyNickname;

  @NonNull
  public final TextView replyPendingBadge;

  @NonNull
  public final TextView replyTimeLocation;

  /**
   * Only reached from bind after all eight lookups succeeded; it stores the references without
   * checking them.
   */
  private ItemVideoCommentReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView replyAction, @NonNull ImageView replyAvatar,
      @NonNull TextView replyContent, @NonNull LinearLayout replyMeta,
      @NonNull TextView replyMetaDot, @NonNull TextView replyNickname,
      @NonNull TextView replyPendingBadge, @NonNull TextView replyTimeLocation) {
    this.rootView = rootView;
    this.replyAction = replyAction;
    this.replyAvatar = replyAvatar;
    this.replyContent = replyContent;
    this.replyMeta = replyMeta;
    this.replyMetaDot = replyMetaDot;
    this.replyNickname = replyNickname;
    this.replyPendingBadge = replyPendingBadge;
    this.replyTimeLocation = replyTimeLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; with no container type, the inflater cannot build LayoutParams, so
   * the root's layout attributes are dropped.
   */
  @NonNull
  public static ItemVideoCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls addView on
   * it.
   */
  @NonNull
  public static ItemVideoCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the reply row, not parent; attaching,
    // if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.item_video_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCommentReplyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any null lookup breaks out here to the error path; id then still holds that lookup's id.
    missingId: {
      // Lookups follow this order, so if replyAction and replyContent were both absent, the
      // message would name replyAction.
      id = R.id.replyAction;
      TextView replyAction = ViewBindings.findChildViewById(rootView, id);
      if (replyAction == null) {
        break missingId;
      }

      id = R.id.replyAvatar;
      ImageView replyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (replyAvatar == null) {
        break missingId;
      }

      id = R.id.replyContent;
      TextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.replyMeta;
      LinearLayout replyMeta = ViewBindings.findChildViewById(rootView, id);
      if (replyMeta == null) {
        break missingId;
      }

      id = R.id.replyMetaDot;
      TextView replyMetaDot = ViewBindings.findChildViewById(rootView, id);
      if (replyMetaDot == null) {
        break missingId;
      }

      id = R.id.replyNickname;
      TextView replyNickname = ViewBindings.findChildViewById(rootView, id);
      if (replyNickname == null) {
        break missingId;
      }

      id = R.id.replyPendingBadge;
      TextView replyPendingBadge = ViewBindings.findChildViewById(rootView, id);
      if (replyPendingBadge == null) {
        break missingId;
      }

      id = R.id.replyTimeLocation;
      TextView replyTimeLocation = ViewBindings.findChildViewById(rootView, id);
      if (replyTimeLocation == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ItemVideoCommentReplyBinding((ConstraintLayout) rootView, replyAction, replyAvatar,
          replyContent, replyMeta, replyMetaDot, replyNickname, replyPendingBadge,
          replyTimeLocation);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
