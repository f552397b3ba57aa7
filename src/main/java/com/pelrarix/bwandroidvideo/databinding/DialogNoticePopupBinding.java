/*
 * Holds typed references to one inflated dialog_notice_popup tree: its NoticePopupContainer root
 * and ten descendants found by id, kept in final fields so callers skip repeated findViewById
 * calls. Either inflate overload builds the tree and passes it to bind. bind must find every id
 * before the private constructor runs and otherwise throws, so no binding ever exists with a
 * missing view.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.MaxHeightNestedScrollView;
import com.pelrarix.bwandroidvideo.ui.feature.notice.NoticePopupContainer;

public final class DialogNoticePopupBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; noticeRoot refers to this same object, not to a separate
   * child.
   */
  @NonNull
  private final NoticePopupContainer rootView;

  @NonNull
  public final TextView noticeAction;

  @NonNull
  public final LinearLayout noticeBody;

  @NonNull
  public final LinearLayout noticeCard;

  @NonNull
  public final ImageView noticeClose;

  @NonNull
  public final FrameLayout noticeContentWrap;

  @NonNull
  public final ImageView noticeCover;

  @NonNull
  public final TextView noticeIntro;

  @NonNull
  public final NoticePopupContainer noticeRoot;

  @NonNull
  public final MaxHeightNestedScrollView noticeScroll;

  @NonNull
  public final View noticeScrollFade;

  @NonNull
  public final TextView noticeTitle;

  private DialogNoticePopupBinding(@NonNull NoticePopupContainer rootView,
      @NonNull TextView noticeAction, @NonNull LinearLayout noticeBody,
      @NonNull LinearLayout noticeCard, @NonNull ImageView noticeClose,
      @NonNull FrameLayout noticeContentWrap, @NonNull ImageView noticeCover,
      @NonNull TextView noticeIntro, @NonNull NoticePopupContainer noticeRoot,
      @NonNull MaxHeightNestedScrollView noticeScroll, @NonNull View noticeScrollFade,
      @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.noticeAction = noticeAction;
    this.noticeBody = noticeBody;
    this.noticeCard = noticeCard;
    this.noticeClose = noticeClose;
    this.noticeContentWrap = noticeContentWrap;
    this.noticeCover = noticeCover;
    this.noticeIntro = noticeIntro;
    this.noticeRoot = noticeRoot;
    this.noticeScroll = noticeScroll;
    this.noticeScrollFade = noticeScrollFade;
    this.noticeTitle = noticeTitle;
  }

  /**
   * Narrows the interface's View return type, so callers get the NoticePopupContainer and can call
   * its own methods without casting.
   */
  @Override
  @NonNull
  public NoticePopupContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called directly.
   */
  @NonNull
  public static DialogNoticePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a given parent only lets the root's layout attributes
    // become params of the parent's kind. Attaching through addView below keeps the returned view
    // the layout's own root, which bind requires to be a NoticePopupContainer.
    View root = inflater.inflate(R.layout.dialog_notice_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticePopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id naming the
    // first view that was not found.
    missingId: {
      // Search order sets which id gets reported: with both noticeCover and noticeTitle absent,
      // the message names noticeCover, and noticeTitle is never looked up.
      id = R.id.noticeAction;
      TextView noticeAction = ViewBindings.findChildViewById(rootView, id);
      if (noticeAction == null) {
        break missingId;
      }

      id = R.id.noticeBody;
      LinearLayout noticeBody = ViewBindings.findChildViewById(rootView, id);
      if (noticeBody == null) {
        break missingId;
      }

      id = R.id.noticeCard;
      LinearLayout noticeCard = ViewBindings.findChildViewById(rootView, id);
      if (noticeCard == null) {
        break missingId;
      }

      id = R.id.noticeClose;
      ImageView noticeClose = ViewBindings.findChildViewById(rootView, id);
      if (noticeClose == null) {
        break missingId;
      }

      id = R.id.noticeContentWrap;
      FrameLayout noticeContentWrap = ViewBindings.findChildViewById(rootView, id);
      if (noticeContentWrap == null) {
        break missingId;
      }

      id = R.id.noticeCover;
      ImageView noticeCover = ViewBindings.findChildViewById(rootView, id);
      if (noticeCover == null) {
        break missingId;
      }

      id = R.id.noticeIntro;
      TextView noticeIntro = ViewBindings.findChildViewById(rootView, id);
      if (noticeIntro == null) {
        break missingId;
      }

      // The root is cast between lookups, so a tree with a different root type passes the first
      // seven searches and then fails here with ClassCastException, not the missing-id message.
      NoticePopupContainer noticeRoot = (NoticePopupContainer) rootView;

      id = R.id.noticeScroll;
      MaxHeightNestedScrollView noticeScroll = ViewBindings.findChildViewById(rootView, id);
      if (noticeScroll == null) {
        break missingId;
      }

      id = R.id.noticeScrollFade;
      View noticeScrollFade = ViewBindings.findChildViewById(rootView, id);
      if (noticeScrollFade == null) {
        break missingId;
      }

      id = R.id.noticeTitle;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      return new DialogNoticePopupBinding((NoticePopupContainer) rootView, noticeAction, noticeBody,
          noticeCard, noticeClose, noticeContentWrap, noticeCover, noticeIntro, noticeRoot,
          noticeScroll, noticeScrollFade, noticeTitle);
    }
    // getResourceName yields the full package:type/entry name, so the message shows the layout's
    // id name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
