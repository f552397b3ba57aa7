/*
 * Binds the view_bw_drag_progress_popup layout: a FrameLayout root with a FrameLayout track, a
 * plain View fill and a TextView. inflate builds the tree and delegates to bind. bind resolves the
 * three children in the order fill, track, text and constructs the binding only when all exist. A
 * missing child raises a NullPointerException naming its resource ID.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewBwDragProgressPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View dragThinFill;

  @NonNull
  public final FrameLayout dragThinTrack;

  @NonNull
  public final TextView tvCurrent;

  private ViewBwDragProgressPopupBinding(@NonNull FrameLayout rootView,
      @NonNull View dragThinFill, @NonNull FrameLayout dragThinTrack, @NonNull TextView tvCurrent) {
    this.rootView = rootView;
    this.dragThinFill = dragThinFill;
    this.dragThinTrack = dragThinTrack;
    this.tvCurrent = tvCurrent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBwDragProgressPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBwDragProgressPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the popup root. If attaching is requested,
    // addView runs afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bw_drag_progress_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBwDragProgressPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.drag_thin_fill;
      // Every lookup starts from the root, so each child is found wherever it sits beneath it,
      // whatever the nesting between fill and track.
      View dragThinFill = ViewBindings.findChildViewById(rootView, id);
      if (dragThinFill == null) {
        break missingId;
      }

      id = R.id.drag_thin_track;
      FrameLayout dragThinTrack = ViewBindings.findChildViewById(rootView, id);
      if (dragThinTrack == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast, after all three
      // children are found.
      return new ViewBwDragProgressPopupBinding((FrameLayout) rootView, dragThinFill, dragThinTrack,
          tvCurrent);
    }
    // Example: if tv_current is absent, id holds R.id.tv_current, and the message ends with
    // <package>:id/tv_current.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
