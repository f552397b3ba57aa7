/*
 * Gives typed access to the views of the player download dialog layout. inflate builds the layout
 * and passes its root to bind, which finds each required child by id. bind stops at the first
 * absent child and throws with that id's name; only when all are found does it call the private
 * constructor. playerDownloadRoot and getRoot return the same FrameLayout, which bind takes from
 * the passed view rather than by an id lookup.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class DialogPlayerDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView playerDownloadClose;

  @NonNull
  public final TextView playerDownloadConfirm;

  @NonNull
  public final LinearLayout playerDownloadFooter;

  @NonNull
  public final TextView playerDownloadFreeSpace;

  /**
   * Only a RecyclerView reference: this binding sets no adapter or layout manager, so the caller
   * must supply both before any items appear.
   */
  @NonNull
  public final RecyclerView playerDownloadGrid;

  /**
   * Plain View type, so only View methods are available without a cast.
   */
  @NonNull
  public final View playerDownloadMask;

  @NonNull
  public final TextView playerDownloadMulti;

  @NonNull
  public final LinearLayout playerDownloadPanel;

  /**
   * Same object as rootView. It is taken from the passed root view, so bind never reports it as
   * missing.
   */
  @NonNull
  public final FrameLayout playerDownloadRoot;

  @NonNull
  public final TextView playerDownloadSourceName;

  @NonNull
  public final FrameLayout playerDownloadSourceRow;

  /**
   * The parameter order must match bind's return call. Several parameters share the TextView or
   * FrameLayout type, so swapping them would still compile.
   */
  private DialogPlayerDownloadBinding(@NonNull FrameLayout rootView,
      @NonNull TextView playerDownloadClose, @NonNull TextView playerDownloadConfirm,
      @NonNull LinearLayout playerDownloadFooter, @NonNull TextView playerDownloadFreeSpace,
      @NonNull RecyclerView playerDownloadGrid, @NonNull View playerDownloadMask,
      @NonNull TextView playerDownloadMulti, @NonNull LinearLayout playerDownloadPanel,
      @NonNull FrameLayout playerDownloadRoot, @NonNull TextView playerDownloadSourceName,
      @NonNull FrameLayout playerDownloadSourceRow) {
    this.rootView = rootView;
    this.playerDownloadClose = playerDownloadClose;
    this.playerDownloadConfirm = playerDownloadConfirm;
    this.playerDownloadFooter = playerDownloadFooter;
    this.playerDownloadFreeSpace = playerDownloadFreeSpace;
    this.playerDownloadGrid = playerDownloadGrid;
    this.playerDownloadMask = playerDownloadMask;
    this.playerDownloadMulti = playerDownloadMulti;
    this.playerDownloadPanel = playerDownloadPanel;
    this.playerDownloadRoot = playerDownloadRoot;
    this.playerDownloadSourceName = playerDownloadSourceName;
    this.playerDownloadSourceRow = playerDownloadSourceRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.dialog_player_download, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerDownloadBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view.
    int id;
    // Each failed lookup breaks to the throw below, and full success returns from inside the
    // block. Lookups follow field-name order: if player_download_close is present but
    // player_download_confirm is absent, the exception names player_download_confirm and the
    // remaining ids are never checked.
    missingId: {
      id = R.id.player_download_close;
      TextView playerDownloadClose = ViewBindings.findChildViewById(rootView, id);
      if (playerDownloadClose == null) {
        break missingId;
      }

      id = R.id.player_download_confirm;
      TextView playerDownloadConfirm = ViewBindings.findChildViewById(rootView, id);
      if (playerDownloadConfirm == null) {
        break missingId;
      }

      id = R.id.player_download_footer;
      LinearLayout playerDownloadFooter = ViewBindings.findChildViewById(rootView, id);
      if (playerDownloadFooter == null) {
        break missingId;
      }

      id = R.id.player_download_free_space;
      TextView playerDownloadFreeSpace = ViewBindings.findChildViewById(rootView, id);
      if (playerDownloadFreeSpace == null) {
        break missingId;
      }

      id = R.id.player_download_grid;
      RecyclerView playerDownloadGrid = ViewBindings.findChildViewById(rootView, id);
      if (playerDownloadGrid == null) {
        break missingId;
      }

      id = R.id.player_download_mask;
      View playerDownloadMask = ViewBindings.findChildViewById(rootView, id);
      if (playerDownloadMask == null) {
        break missingId;
      }

      id = R.id.player_download_multi;
      TextView playerDownloadMulti = ViewBindings.findChildViewById(rootView, id);
      if (playerDownloadMulti == null) {
        break missingId;
      }

      id = R.id.player_download_panel;
      LinearLayout playerDownloadPanel = ViewBindings.findChildViewById(rootView, id);
      if (playerDownloadPanel == null) {
        break missingId;
      }

      // Cast, not looked up. A root that is not a FrameLayout fails here with ClassCastException
      // before the remaining lookups run.
      FrameLayout playerDownloadRoot = (FrameLayout) rootView;

      id = R.id.player_download_source_name;
      TextView playerDownloadSourceName = ViewBindings.findChildViewById(rootView, id);
      if (playerDownloadSourceName == null) {
        break missingId;
      }

      id = R.id.player_download_source_row;
      FrameLayout playerDownloadSourceRow = ViewBindings.findChildViewById(rootView, id);
      if (playerDownloadSourceRow == null) {
        break missingId;
      }

      return new DialogPlayerDownloadBinding((FrameLayout) rootView, playerDownloadClose,
          playerDownloadConfirm, playerDownloadFooter, playerDownloadFreeSpace,
          playerDownloadGrid, playerDownloadMask, playerDownloadMulti, playerDownloadPanel,
          playerDownloadRoot, playerDownloadSourceName, playerDownloadSourceRow);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field, so callers never see a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
