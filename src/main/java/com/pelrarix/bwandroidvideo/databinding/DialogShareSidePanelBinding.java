/*
 * Binds the dialog_share_side_panel layout to typed fields for its close icon, panel, poster,
 * poster frame and a nested actions binding. inflate builds the layout and always goes through
 * bind, which is also the entry point for a tree that is already inflated. bind checks five ids in
 * order and throws on the first absent one. The FrameLayout root is returned by getRoot() and is
 * also the shareSideRoot field, with no separate lookup.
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

public final class DialogShareSidePanelBinding implements ViewBinding {
  /**
   * The layout root, and the same object as shareSideRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding nested for the included actions layout, so its own child views come from that
   * binding rather than from this class.
   */
  @NonNull
  public final ViewShareActionsBinding shareSideActions;

  @NonNull
  public final ImageView shareSideClose;

  @NonNull
  public final LinearLayout shareSidePanel;

  @NonNull
  public final SharePosterView shareSidePoster;

  @NonNull
  public final SharePosterFitFrame shareSidePosterFrame;

  @NonNull
  public final FrameLayout shareSideRoot;

  /**
   * Only bind calls this, after each lookup has returned a non-null view.
   */
  private DialogShareSidePanelBinding(@NonNull FrameLayout rootView,
      @NonNull ViewShareActionsBinding shareSideActions, @NonNull ImageView shareSideClose,
      @NonNull LinearLayout shareSidePanel, @NonNull SharePosterView shareSidePoster,
      @NonNull SharePosterFitFrame shareSidePosterFrame, @NonNull FrameLayout shareSideRoot) {
    this.rootView = rootView;
    this.shareSideActions = shareSideActions;
    this.shareSideClose = shareSideClose;
    this.shareSidePanel = shareSidePanel;
    this.shareSidePoster = shareSidePoster;
    this.shareSidePosterFrame = shareSidePosterFrame;
    this.shareSideRoot = shareSideRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSidePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSidePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_side_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSidePanelBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      View shareSideActions;
      id = R.id.share_side_actions;
      // The actions view is checked first, so a layout missing both it and the close icon reports
      // share_side_actions.
      shareSideActions = ViewBindings.findChildViewById(rootView, id);
      if (shareSideActions == null) {
        break missingId;
      }
      ViewShareActionsBinding binding_shareSideActions = ViewShareActionsBinding.bind(shareSideActions);

      id = R.id.share_side_close;
      // The generic lookup is cast by assignment, so a view of another type under this id throws
      // ClassCastException rather than the missing-view error.
      ImageView shareSideClose = ViewBindings.findChildViewById(rootView, id);
      if (shareSideClose == null) {
        break missingId;
      }

      id = R.id.share_side_panel;
      LinearLayout shareSidePanel = ViewBindings.findChildViewById(rootView, id);
      if (shareSidePanel == null) {
        break missingId;
      }

      id = R.id.share_side_poster;
      SharePosterView shareSidePoster = ViewBindings.findChildViewById(rootView, id);
      if (shareSidePoster == null) {
        break missingId;
      }

      id = R.id.share_side_poster_frame;
      SharePosterFitFrame shareSidePosterFrame = ViewBindings.findChildViewById(rootView, id);
      if (shareSidePosterFrame == null) {
        break missingId;
      }

      // The root is reused as a field without a search. A root that is not a FrameLayout fails on
      // this cast.
      FrameLayout shareSideRoot = (FrameLayout) rootView;

      return new DialogShareSidePanelBinding((FrameLayout) rootView, binding_shareSideActions,
          shareSideClose, shareSidePanel, shareSidePoster, shareSidePosterFrame, shareSideRoot);
    }
    // This turns the failed id into a name like com.pelrarix.bwandroidvideo:id/share_side_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
