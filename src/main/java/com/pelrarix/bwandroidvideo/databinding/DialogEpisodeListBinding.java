/*
 * Gives typed access to the children of an episode list dialog whose root is a FrameLayout: a
 * close label, a mask, a panel and a MaxHeightRecyclerView. Either inflate overload inflates the
 * layout and passes its root to bind. bind checks each child by ID and constructs the holder only
 * when all of them are present. getRoot and episodeListRoot refer to the same FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.episode.MaxHeightRecyclerView;

public final class DialogEpisodeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView episodeListClose;

  @NonNull
  public final View episodeListMask;

  @NonNull
  public final LinearLayout episodeListPanel;

  @NonNull
  public final MaxHeightRecyclerView episodeListRecycler;

  @NonNull
  public final FrameLayout episodeListRoot;

  private DialogEpisodeListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView episodeListClose, @NonNull View episodeListMask,
      @NonNull LinearLayout episodeListPanel,
      @NonNull MaxHeightRecyclerView episodeListRecycler, @NonNull FrameLayout episodeListRoot) {
    this.rootView = rootView;
    this.episodeListClose = episodeListClose;
    this.episodeListMask = episodeListMask;
    this.episodeListPanel = episodeListPanel;
    this.episodeListRecycler = episodeListRecycler;
    this.episodeListRoot = episodeListRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEpisodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here, and attaching is left to addView below.
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_episode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEpisodeListBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing ID is reported.
    int id;
    // After a break, id still holds the ID set just before the failed lookup; if only
    // episodeListRecycler is absent, id equals R.id.episodeListRecycler.
    missingId: {
      id = R.id.episodeListClose;
      TextView episodeListClose = ViewBindings.findChildViewById(rootView, id);
      if (episodeListClose == null) {
        break missingId;
      }

      id = R.id.episodeListMask;
      View episodeListMask = ViewBindings.findChildViewById(rootView, id);
      if (episodeListMask == null) {
        break missingId;
      }

      id = R.id.episodeListPanel;
      LinearLayout episodeListPanel = ViewBindings.findChildViewById(rootView, id);
      if (episodeListPanel == null) {
        break missingId;
      }

      id = R.id.episodeListRecycler;
      // Assigning to MaxHeightRecyclerView casts the result, so a view with this ID of another
      // class throws ClassCastException.
      MaxHeightRecyclerView episodeListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (episodeListRecycler == null) {
        break missingId;
      }

      // The root itself is the episodeListRoot view, but findChildViewById only searches below the
      // root, so the root is cast. The cast throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout episodeListRoot = (FrameLayout) rootView;

      return new DialogEpisodeListBinding((FrameLayout) rootView, episodeListClose,
          episodeListMask, episodeListPanel, episodeListRecycler, episodeListRoot);
    }
    // Builds the message from the resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
