/*
 * Binds five views of the view_task_event_progress layout: hint and watched text, a node row, a
 * stages frame and a track progress bar. inflate puts the layout's views into the supplied parent
 * and then calls bind on that parent, which becomes the root returned by getRoot. bind checks the
 * ids in declaration order and builds a binding only when all five are present.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewTaskEventProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tcEpHint;

  @NonNull
  public final LinearLayout tcEpNodes;

  @NonNull
  public final FrameLayout tcEpStages;

  @NonNull
  public final ProgressBar tcEpTrack;

  @NonNull
  public final TextView tcEpWatched;

  private ViewTaskEventProgressBinding(@NonNull View rootView, @NonNull TextView tcEpHint,
      @NonNull LinearLayout tcEpNodes, @NonNull FrameLayout tcEpStages, @NonNull ProgressBar tcEpTrack,
      @NonNull TextView tcEpWatched) {
    this.rootView = rootView;
    this.tcEpHint = tcEpHint;
    this.tcEpNodes = tcEpNodes;
    this.tcEpStages = tcEpStages;
    this.tcEpTrack = tcEpTrack;
    this.tcEpWatched = tcEpWatched;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is both the attach target and the search root, so it may not be null; on null the
   * message is just "parent".
   */
  @NonNull
  public static ViewTaskEventProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_task_event_progress, parent);
    return bind(parent);
  }

  /**
   * Works on any view whose subtree contains the five ids, such as one inflated elsewhere; a view
   * found under an id but of a different class fails with ClassCastException at its assignment.
   */
  @NonNull
  public static ViewTaskEventProgressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.tc_ep_hint;
      TextView tcEpHint = ViewBindings.findChildViewById(rootView, id);
      if (tcEpHint == null) {
        break missingId;
      }

      id = R.id.tc_ep_nodes;
      LinearLayout tcEpNodes = ViewBindings.findChildViewById(rootView, id);
      if (tcEpNodes == null) {
        break missingId;
      }

      id = R.id.tc_ep_stages;
      FrameLayout tcEpStages = ViewBindings.findChildViewById(rootView, id);
      if (tcEpStages == null) {
        break missingId;
      }

      id = R.id.tc_ep_track;
      ProgressBar tcEpTrack = ViewBindings.findChildViewById(rootView, id);
      if (tcEpTrack == null) {
        break missingId;
      }

      id = R.id.tc_ep_watched;
      TextView tcEpWatched = ViewBindings.findChildViewById(rootView, id);
      if (tcEpWatched == null) {
        break missingId;
      }

      return new ViewTaskEventProgressBinding((View) rootView, tcEpHint, tcEpNodes, tcEpStages,
          tcEpTrack, tcEpWatched);
    }
    // With tc_ep_track missing, for example, tc_ep_hint through tc_ep_stages are found first and
    // the message then names tc_ep_track; tc_ep_watched is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
