/*
 * Gives typed access to a network error dialog whose root FrameLayout, exposed as scrim, holds a
 * title, a message and two action labels, btnCheck and btnOffline. Both inflate overloads inflate
 * the layout and pass the root to bind. bind resolves the four TextViews by ID and builds the
 * holder once all of them are found.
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

public final class DialogNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCheck;

  @NonNull
  public final TextView btnOffline;

  /**
   * The same FrameLayout that getRoot returns, assigned by casting the root in bind.
   */
  @NonNull
  public final FrameLayout scrim;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogNetworkErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCheck,
      @NonNull TextView btnOffline, @NonNull FrameLayout scrim, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnOffline = btnOffline;
    this.scrim = scrim;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout parameters here. addView attaches when requested and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkErrorBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing ID is reported.
    int id;
    // A break leaves id at the last assigned ID, which is the view not found; if only tvTitle is
    // absent, id ends as R.id.tvTitle.
    missingId: {
      id = R.id.btnCheck;
      TextView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btnOffline;
      TextView btnOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnOffline == null) {
        break missingId;
      }

      // The root is cast rather than searched because findChildViewById looks only at descendants.
      // The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout scrim = (FrameLayout) rootView;

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogNetworkErrorBinding((FrameLayout) rootView, btnCheck, btnOffline, scrim,
          tvMessage, tvTitle);
    }
    // Converts the ID to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
