/*
 * Holds typed references to the views of the dialog_share_poster layout so callers can use them
 * without their own lookups. An instance comes either from inflate, which builds the layout and
 * passes its root to bind, or from bind alone on a view tree that already exists. bind checks six
 * ids below the root in a fixed order and stops at the first one that is absent. The root has no
 * id lookup of its own and is stored twice, so getRoot() and shareScrim return the same
 * FrameLayout.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.share.SharePosterFitFrame;
import com.pelrarix.bwandroidvideo.ui.common.share.SharePosterView;

public final class DialogSharePosterBinding implements ViewBinding {
  /**
   * The inflated layout root, also exposed through the public shareScrim field.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the included actions view in its own binding, which bind creates right after finding
   * that view and before any other lookup.
   */
  @NonNull
  public final ViewShareActionsBinding shareActions;

  @NonNull
  public final LinearLayout shareCard;

  @NonNull
  public final ImageView shareClose;

  @NonNull
  public final LinearLayout shareContent;

  @NonNull
  public final SharePosterView sharePoster;

  @NonNull
  public final SharePosterFitFrame sharePosterFrame;

  @NonNull
  public final FrameLayout shareScrim;

  /**
   * Private, so every instance comes from bind with all views already found and non-null.
   */
  private DialogSharePosterBinding(@NonNull FrameLayout rootView,
      @NonNull ViewShareActionsBinding shareActions, @NonNull LinearLayout shareCard,
      @NonNull ImageView shareClose, @NonNull LinearLayout shareContent,
      @NonNull SharePosterView sharePoster, @NonNull SharePosterFitFrame sharePosterFrame,
      @NonNull FrameLayout shareScrim) {
    this.rootView = rootView;
    this.shareActions = shareActions;
    this.shareCard = shareCard;
    this.shareClose = shareClose;
    this.shareContent = shareContent;
    this.sharePoster = sharePoster;
    this.sharePosterFrame = sharePosterFrame;
    this.shareScrim = shareScrim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static DialogSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws. The parent
   * still goes to the inflater with attach set to false, so the root's layout params are built for
   * that parent before it is added by hand.
   */
  @NonNull
  public static DialogSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePosterBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      View shareActions;
      id = R.id.share_actions;
      // The first missing id wins. Later ids are never looked up, so the error names one view even
      // when several are absent.
      shareActions = ViewBindings.findChildViewById(rootView, id);
      if (shareActions == null) {
        break missingId;
      }
      ViewShareActionsBinding binding_shareActions = ViewShareActionsBinding.bind(shareActions);

      id = R.id.share_card;
      LinearLayout shareCard = ViewBindings.findChildViewById(rootView, id);
      if (shareCard == null) {
        break missingId;
      }

      id = R.id.share_close;
      ImageView shareClose = ViewBindings.findChildViewById(rootView, id);
      if (shareClose == null) {
        break missingId;
      }

      id = R.id.share_content;
      LinearLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.share_poster;
      SharePosterView sharePoster = ViewBindings.findChildViewById(rootView, id);
      if (sharePoster == null) {
        break missingId;
      }

      id = R.id.share_poster_frame;
      SharePosterFitFrame sharePosterFrame = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterFrame == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is the scrim. If the layout root is not a
      // FrameLayout, this cast throws ClassCastException instead of the missing-view error.
      FrameLayout shareScrim = (FrameLayout) rootView;

      return new DialogSharePosterBinding((FrameLayout) rootView, binding_shareActions, shareCard,
          shareClose, shareContent, sharePoster, sharePosterFrame, shareScrim);
    }
    // id still holds the failed lookup. Its full name reads like
    // com.pelrarix.bwandroidvideo:id/share_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
