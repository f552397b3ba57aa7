/*
 * Binds R.layout.view_share_actions, a LinearLayout root holding two LinearLayout children with
 * the ids share_action_save and share_action_send. Inflating yields a detached root that is added
 * to the parent only when attachToParent is true. bind then looks up both children in that order
 * and returns the binding, or throws NullPointerException naming the first id not found.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * ViewBinding for R.layout.view_share_actions.
 */
public final class ViewShareActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareActionSave;

  @NonNull
  public final LinearLayout shareActionSend;

  private ViewShareActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareActionSave, @NonNull LinearLayout shareActionSend) {
    this.rootView = rootView;
    this.shareActionSave = shareActionSave;
    this.shareActionSend = shareActionSend;
  }

  /**
   * getRoot narrows the ViewBinding return type to LinearLayout, so callers can use the root as a
   * LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_share_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareActionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.share_action_save;
      // If share_action_save is missing, share_action_send is never looked up, and the message
      // names share_action_save even when both are gone.
      LinearLayout shareActionSave = ViewBindings.findChildViewById(rootView, id);
      if (shareActionSave == null) {
        break missingId;
      }

      id = R.id.share_action_send;
      LinearLayout shareActionSend = ViewBindings.findChildViewById(rootView, id);
      if (shareActionSend == null) {
        break missingId;
      }

      // Both children and the root share the type LinearLayout, so swapping the two child
      // arguments would still compile; the order must match the constructor's parameters.
      return new ViewShareActionsBinding((LinearLayout) rootView, shareActionSave, shareActionSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
