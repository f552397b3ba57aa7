/*
 * Gives typed access to the views of the dialog_side_drawer layout: a content container, a loading
 * footer, a mask and the panel. inflate creates the tree and sends its root to bind, which looks
 * up the four ids in order and throws on the first absent one. The FrameLayout root serves both
 * getRoot() and sideDrawerRoot.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.loadmore.LoadMoreFooterView;
import com.pelrarix.bwandroidvideo.ui.feature.drawer.SideDrawerPanelLayout;

public final class DialogSideDrawerBinding implements ViewBinding {
  /**
   * The inflated root, shared with the sideDrawerRoot field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sideDrawerContent;

  @NonNull
  public final LoadMoreFooterView sideDrawerLoading;

  /**
   * Typed only as View, so any kind of view under the mask id satisfies bind.
   */
  @NonNull
  public final View sideDrawerMask;

  @NonNull
  public final SideDrawerPanelLayout sideDrawerPanel;

  @NonNull
  public final FrameLayout sideDrawerRoot;

  /**
   * Private, so each instance comes from bind with all five views present.
   */
  private DialogSideDrawerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout sideDrawerContent, @NonNull LoadMoreFooterView sideDrawerLoading,
      @NonNull View sideDrawerMask, @NonNull SideDrawerPanelLayout sideDrawerPanel,
      @NonNull FrameLayout sideDrawerRoot) {
    this.rootView = rootView;
    this.sideDrawerContent = sideDrawerContent;
    this.sideDrawerLoading = sideDrawerLoading;
    this.sideDrawerMask = sideDrawerMask;
    this.sideDrawerPanel = sideDrawerPanel;
    this.sideDrawerRoot = sideDrawerRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSideDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSideDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_side_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSideDrawerBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Ids are checked from content to panel, and the first one not found ends the block. No
      // later view is looked up.
      id = R.id.side_drawer_content;
      FrameLayout sideDrawerContent = ViewBindings.findChildViewById(rootView, id);
      if (sideDrawerContent == null) {
        break missingId;
      }

      id = R.id.side_drawer_loading;
      LoadMoreFooterView sideDrawerLoading = ViewBindings.findChildViewById(rootView, id);
      if (sideDrawerLoading == null) {
        break missingId;
      }

      id = R.id.side_drawer_mask;
      View sideDrawerMask = ViewBindings.findChildViewById(rootView, id);
      if (sideDrawerMask == null) {
        break missingId;
      }

      id = R.id.side_drawer_panel;
      SideDrawerPanelLayout sideDrawerPanel = ViewBindings.findChildViewById(rootView, id);
      if (sideDrawerPanel == null) {
        break missingId;
      }

      // This is the root itself rather than a child. A non-FrameLayout root throws
      // ClassCastException here before the constructor runs.
      FrameLayout sideDrawerRoot = (FrameLayout) rootView;

      return new DialogSideDrawerBinding((FrameLayout) rootView, sideDrawerContent,
          sideDrawerLoading, sideDrawerMask, sideDrawerPanel, sideDrawerRoot);
    }
    // For example, a missing mask yields com.pelrarix.bwandroidvideo:id/side_drawer_mask in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
