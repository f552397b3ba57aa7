/*
 * Binds the playback error log layout: a LinearLayout root holding a nested top bar binding, a
 * RecyclerView list, an empty-state TextView and a bottom bar with clear and copy TextViews.
 * inflate creates the views and delegates to bind. bind checks bottomBar, btnClear, btnCopy,
 * empty, list and topBar in that order and throws on the first one absent. Only the top bar is
 * wrapped in its own binding; every other field is the view itself.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ActivityPlaybackErrorLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView list;

  /**
   * Built from the topBar view by ViewTopBarBinding.bind, after the other five views have been
   * found.
   */
  @NonNull
  public final ViewTopBarBinding topBar;

  private ActivityPlaybackErrorLogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView btnClear, @NonNull TextView btnCopy,
      @NonNull TextView empty, @NonNull RecyclerView list, @NonNull ViewTopBarBinding topBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnClear = btnClear;
    this.btnCopy = btnCopy;
    this.empty = empty;
    this.list = list;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaybackErrorLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackErrorLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_playback_error_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPlaybackErrorLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If both btnCopy and list are missing, id is R.id.btnCopy when the block exits, so only
    // btnCopy is named in the error.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate unchanged rather than through the message below.
      ViewTopBarBinding binding_topBar = ViewTopBarBinding.bind(topBar);

      // The cast needs the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new ActivityPlaybackErrorLogBinding((LinearLayout) rootView, bottomBar, btnClear,
          btnCopy, empty, list, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
