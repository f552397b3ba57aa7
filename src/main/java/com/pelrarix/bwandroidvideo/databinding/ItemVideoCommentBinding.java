/*
 * Wraps an inflated comment-row layout, a ConstraintLayout root with eighteen child views, in one
 * object whose final fields give typed access to each child. The two inflate methods build the
 * view tree from R.layout.item_video_comment and hand it to bind. bind looks up every child by id
 * in a fixed order, then either builds the object or throws. Callers may also call bind directly
 * on a tree they inflated themselves. All fields are final and set once in the private
 * constructor, so a binding always refers to the views it was first bound to.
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
import com.pelrarix.bwandroidvideo.ui.common.calrivio.CalriVioView;

public final class ItemVideoCommentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it with its ConstraintLayout type
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentAvatar;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final LinearLayout commentLike;

  @NonNull
  public final TextView commentLikeCount;

  @NonNull
  public final ImageView commentLikeIcon;

  @NonNull
  public final LinearLayout commentMeta;

  @NonNull
  public final TextView commentMetaDot;

  @NonNull
  public final TextView commentNickname;

  @NonNull
  public final TextView commentPinnedBadge;

  @NonNull
  public final LinearLayout commentReplies;

  @NonNull
  public final TextView commentReplyAction;

  @NonNull
  public final LinearLayout commentReplyToggle;

  @NonNull
  public final ImageView commentReplyToggleChevron;

  @NonNull
  public final TextView commentReplyToggleText;

  @NonNull
  public final ImageView commentReport;

  @NonNull
  public final TextView commentTimeLocation;

  @NonNull
  public final ImageView commentVerifiedBadge;

  /**
   * Typed as CalriVioView, so the view with this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CalriVioView commentCalriVio;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor does no checks of its own and only stores references.
   */
  private ItemVideoCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentAvatar, @NonNull TextView commentContent,
      @NonNull LinearLayout commentLike, @NonNull TextView commentLikeCount,
      @NonNull ImageView commentLikeIcon, @NonNull LinearLayout commentMeta,
      @NonNull TextView commentMetaDot, @NonNull TextView commentNickname,
      @NonNull TextView commentPinnedBadge, @NonNull LinearLayout commentReplies,
      @NonNull TextView commentReplyAction, @NonNull LinearLayout commentReplyToggle,
      @NonNull ImageView commentReplyToggleChevron, @NonNull TextView commentReplyToggleText,
      @NonNull ImageView commentReport, @NonNull TextView commentTimeLocation,
      @NonNull ImageView commentVerifiedBadge, @NonNull CalriVioView commentCalriVio) {
    this.rootView = rootView;
    this.commentAvatar = commentAvatar;
    this.commentContent = commentContent;
    this.commentLike = commentLike;
    this.commentLikeCount = commentLikeCount;
    this.commentLikeIcon = commentLikeIcon;
    this.commentMeta = commentMeta;
    this.commentMetaDot = commentMetaDot;
    this.commentNickname = commentNickname;
    this.commentPinnedBadge = commentPinnedBadge;
    this.commentReplies = commentReplies;
    this.commentReplyAction = commentReplyAction;
    this.commentReplyToggle = commentReplyToggle;
    this.commentReplyToggleChevron = commentReplyToggleChevron;
    this.commentReplyToggleText = commentReplyToggleText;
    this.commentReport = commentReport;
    this.commentTimeLocation = commentTimeLocation;
    this.commentVerifiedBadge = commentVerifiedBadge;
    this.commentCalriVio = commentCalriVio;
  }

  /**
   * Returns the same root object on every call, which satisfies ViewBinding with a narrowed return
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; with no container, the inflater cannot build
   * LayoutParams, so the root's layout attributes are dropped.
   */
  @NonNull
  public static ItemVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the comment layout and binds it; parent must not be null when attachToParent is true,
   * because addView is then called on it.
   */
  @NonNull
  public static ItemVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the row's own root rather than
    // parent; passing parent still lets the inflater build LayoutParams matching parent's type.
    View root = inflater.inflate(R.layout.item_video_comment, parent, false);
    if (attachToParent) {
      // Adding the view after inflation gives the same on-screen result as attaching during
      // inflation, while keeping root pointing at the inflated row.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Lookups run in the declared order and stop at the first one that returns null; if both
   * commentMeta and commentReport are missing, only commentMeta is reported because its lookup
   * comes first.
   */
  @NonNull
  public static ItemVideoCommentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, and only the path
    // where all eighteen lookups succeed reaches the return.
    missingId: {
      // Setting id before each lookup is what lets the error path know which view was missing.
      id = R.id.commentAvatar;
      ImageView commentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatar == null) {
        break missingId;
      }

      id = R.id.commentContent;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.commentLike;
      LinearLayout commentLike = ViewBindings.findChildViewById(rootView, id);
      if (commentLike == null) {
        break missingId;
      }

      id = R.id.commentLikeCount;
      TextView commentLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeCount == null) {
        break missingId;
      }

      id = R.id.commentLikeIcon;
      ImageView commentLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeIcon == null) {
        break missingId;
      }

      id = R.id.commentMeta;
      LinearLayout commentMeta = ViewBindings.findChildViewById(rootView, id);
      if (commentMeta == null) {
        break missingId;
      }

      id = R.id.commentMetaDot;
      TextView commentMetaDot = ViewBindings.findChildViewById(rootView, id);
      if (commentMetaDot == null) {
        break missingId;
      }

      id = R.id.commentNickname;
      TextView commentNickname = ViewBindings.findChildViewById(rootView, id);
      if (commentNickname == null) {
        break missingId;
      }

      id = R.id.commentPinnedBadge;
      TextView commentPinnedBadge = ViewBindings.findChildViewById(rootView, id);
      if (commentPinnedBadge == null) {
        break missingId;
      }

      id = R.id.commentReplies;
      LinearLayout commentReplies = ViewBindings.findChildViewById(rootView, id);
      if (commentReplies == null) {
        break missingId;
      }

      id = R.id.commentReplyAction;
      TextView commentReplyAction = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyAction == null) {
        break missingId;
      }

      id = R.id.commentReplyToggle;
      LinearLayout commentReplyToggle = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyToggle == null) {
        break missingId;
      }

      id = R.id.commentReplyToggleChevron;
      ImageView commentReplyToggleChevron = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyToggleChevron == null) {
        break missingId;
      }

      id = R.id.commentReplyToggleText;
      TextView commentReplyToggleText = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyToggleText == null) {
        break missingId;
      }

      id = R.id.commentReport;
      ImageView commentReport = ViewBindings.findChildViewById(rootView, id);
      if (commentReport == null) {
        break missingId;
      }

      id = R.id.commentTimeLocation;
      TextView commentTimeLocation = ViewBindings.findChildViewById(rootView, id);
      if (commentTimeLocation == null) {
        break missingId;
      }

      id = R.id.commentVerifiedBadge;
      ImageView commentVerifiedBadge = ViewBindings.findChildViewById(rootView, id);
      if (commentVerifiedBadge == null) {
        break missingId;
      }

      // Last lookup; reaching the return after it means none of the eighteen views was null.
      id = R.id.commentCalriVio;
      CalriVioView commentCalriVio = ViewBindings.findChildViewById(rootView, id);
      if (commentCalriVio == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top-level view is not a ConstraintLayout throws
      // ClassCastException here even though every child was found.
      return new ItemVideoCommentBinding((ConstraintLayout) rootView, commentAvatar, commentContent,
          commentLike, commentLikeCount, commentLikeIcon, commentMeta, commentMetaDot,
          commentNickname, commentPinnedBadge, commentReplies, commentReplyAction,
          commentReplyToggle, commentReplyToggleChevron, commentReplyToggleText, commentReport,
          commentTimeLocation, commentVerifiedBadge, commentCalriVio);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the resource name appended, so the failure names the exact view id instead of
    // showing up later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
