/*
 * Wraps the activity_feedback_submit layout so callers reach its views as typed, non-null fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. Bind resolves each required child by id in a fixed order and builds the instance only when
 * every one is found; otherwise it throws, naming the first id that was absent. All fields are
 * final and set once in the private constructor, which only bind calls, so an instance always has
 * every view present.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.view.FeedbackInputView;
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.view.HelpFeedbackNavBarView;

public final class ActivityFeedbackSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedbackInputView fsInput;

  @NonNull
  public final HelpFeedbackNavBarView fsNavBar;

  /**
   * Not a child lookup: fsRoot is the root LinearLayout itself, the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout fsRoot;

  @NonNull
  public final TextView fsSubmit;

  @NonNull
  public final LinearLayout fsSubmitContainer;

  private ActivityFeedbackSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull FeedbackInputView fsInput, @NonNull HelpFeedbackNavBarView fsNavBar,
      @NonNull LinearLayout fsRoot, @NonNull TextView fsSubmit,
      @NonNull LinearLayout fsSubmitContainer) {
    this.rootView = rootView;
    this.fsInput = fsInput;
    this.fsNavBar = fsNavBar;
    this.fsRoot = fsRoot;
    this.fsSubmit = fsSubmit;
    this.fsSubmitContainer = fsSubmitContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from the parent without adding it yet, so the returned view is the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_feedback_submit, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackSubmitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fs_input;
      FeedbackInputView fsInput = ViewBindings.findChildViewById(rootView, id);
      if (fsInput == null) {
        break missingId;
      }

      id = R.id.fs_nav_bar;
      HelpFeedbackNavBarView fsNavBar = ViewBindings.findChildViewById(rootView, id);
      if (fsNavBar == null) {
        break missingId;
      }

      // The root is used as it is instead of being looked up; the cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      LinearLayout fsRoot = (LinearLayout) rootView;

      id = R.id.fs_submit;
      TextView fsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fsSubmit == null) {
        break missingId;
      }

      id = R.id.fs_submit_container;
      LinearLayout fsSubmitContainer = ViewBindings.findChildViewById(rootView, id);
      if (fsSubmitContainer == null) {
        break missingId;
      }

      return new ActivityFeedbackSubmitBinding((LinearLayout) rootView, fsInput, fsNavBar, fsRoot,
          fsSubmit, fsSubmitContainer);
    }
    // The id holds the last value assigned before the break. For a layout with fs_input but no
    // fs_nav_bar, getResourceName yields a name in package:id/fs_nav_bar form, and the message
    // ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
