/*
 * Gives typed access to a comment sheet built from the dialog_short_drama_comment layout: close
 * icon, empty text, input bar, list, sheet and title. inflate builds that layout and passes its
 * root to bind, which can also wrap a tree that is already inflated. bind checks six ids in order
 * and throws on the first absent one. The CoordinatorLayout root is stored as both getRoot() and
 * commentRoot.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.comment.CommentInputBarView;

public final class DialogTellaToCommentBinding implements ViewBinding {
  /**
   * The CoordinatorLayout root, the same object as commentRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView commentClose;

  @NonNull
  public final TextView commentEmpty;

  @NonNull
  public final CommentInputBarView commentInputBar;

  /**
   * The list view is only looked up and stored. Nothing here sets an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final CoordinatorLayout commentRoot;

  @NonNull
  public final LinearLayout commentSheet;

  @NonNull
  public final TextView commentTitle;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private DialogTellaToCommentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView commentClose, @NonNull TextView commentEmpty,
      @NonNull CommentInputBarView commentInputBar, @NonNull RecyclerView commentList,
      @NonNull CoordinatorLayout commentRoot, @NonNull LinearLayout commentSheet,
      @NonNull TextView commentTitle) {
    this.rootView = rootView;
    this.commentClose = commentClose;
    this.commentEmpty = commentEmpty;
    this.commentInputBar = commentInputBar;
    this.commentList = commentList;
    this.commentRoot = commentRoot;
    this.commentSheet = commentSheet;
    this.commentTitle = commentTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTellaToCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTellaToCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_short_drama_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTellaToCommentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Order of checks is close, empty, input bar, list, sheet, title, and the first null ends
      // the block without checking the rest.
      id = R.id.comment_close;
      ImageView commentClose = ViewBindings.findChildViewById(rootView, id);
      if (commentClose == null) {
        break missingId;
      }

      id = R.id.comment_empty;
      TextView commentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (commentEmpty == null) {
        break missingId;
      }

      id = R.id.comment_input_bar;
      CommentInputBarView commentInputBar = ViewBindings.findChildViewById(rootView, id);
      if (commentInputBar == null) {
        break missingId;
      }

      id = R.id.comment_list;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      // The root is cast between the list and sheet lookups. If it is not a CoordinatorLayout,
      // ClassCastException is thrown there, after four ids have passed.
      CoordinatorLayout commentRoot = (CoordinatorLayout) rootView;

      id = R.id.comment_sheet;
      LinearLayout commentSheet = ViewBindings.findChildViewById(rootView, id);
      if (commentSheet == null) {
        break missingId;
      }

      id = R.id.comment_title;
      // The title is checked last, so its id reaches the message only when every other view was
      // found.
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      return new DialogTellaToCommentBinding((CoordinatorLayout) rootView, commentClose,
          commentEmpty, commentInputBar, commentList, commentRoot, commentSheet, commentTitle);
    }
    // The failing id becomes a full name such as com.pelrarix.bwandroidvideo:id/comment_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
