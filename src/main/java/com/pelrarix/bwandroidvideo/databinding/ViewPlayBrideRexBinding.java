/*
 * Binds the play gate layout, a FrameLayout root holding four text views, to typed fields. Both
 * inflate overloads create the layout without attaching it, optionally add it to a parent
 * afterwards, and pass it to bind. bind finds the button, hint, subtitle and title by ID and fails
 * with a NullPointerException that names the first ID it cannot find.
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

public final class ViewPlayBrideRexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView playGateButton;

  @NonNull
  public final TextView playGateHint;

  /**
   * Refers to the root FrameLayout itself rather than a child, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout playGateRoot;

  @NonNull
  public final TextView playGateSubtitle;

  @NonNull
  public final TextView playGateTitle;

  private ViewPlayBrideRexBinding(@NonNull FrameLayout rootView,
      @NonNull TextView playGateButton, @NonNull TextView playGateHint,
      @NonNull FrameLayout playGateRoot, @NonNull TextView playGateSubtitle,
      @NonNull TextView playGateTitle) {
    this.rootView = rootView;
    this.playGateButton = playGateButton;
    this.playGateHint = playGateHint;
    this.playGateRoot = playGateRoot;
    this.playGateSubtitle = playGateSubtitle;
    this.playGateTitle = playGateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayBrideRexBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayBrideRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call, so parent is used only to build layout parameters,
    // and the attaching happens separately below.
    View root = inflater.inflate(R.layout.view_play_reward_gate, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayBrideRexBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched for, so the error path after the block can name the missing
    // one.
    int id;
    missingId: {
      id = R.id.play_gate_button;
      TextView playGateButton = ViewBindings.findChildViewById(rootView, id);
      if (playGateButton == null) {
        break missingId;
      }

      id = R.id.play_gate_hint;
      TextView playGateHint = ViewBindings.findChildViewById(rootView, id);
      if (playGateHint == null) {
        break missingId;
      }

      // This takes no lookup because the root is the view itself. The cast throws a
      // ClassCastException if rootView is not a FrameLayout.
      FrameLayout playGateRoot = (FrameLayout) rootView;

      id = R.id.play_gate_subtitle;
      TextView playGateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (playGateSubtitle == null) {
        break missingId;
      }

      id = R.id.play_gate_title;
      TextView playGateTitle = ViewBindings.findChildViewById(rootView, id);
      if (playGateTitle == null) {
        break missingId;
      }

      return new ViewPlayBrideRexBinding((FrameLayout) rootView, playGateButton, playGateHint,
          playGateRoot, playGateSubtitle, playGateTitle);
    }
    // Reached only through a break, when id still holds the ID whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
