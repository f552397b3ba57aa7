/*
 * Binds the offline player screen, a ConstraintLayout root holding a back button, a
 * BWVideoDetailPlayer and its FrameLayout container, to final typed fields. inflate builds the
 * layout and delegates to bind. bind resolves btnBack, player and playerContainer in that order
 * and throws on the first one missing, naming its resource. A returned binding therefore has all
 * three views non-null, all under the root returned by getRoot.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer;

public final class ActivityOfflinePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final BWVideoDetailPlayer player;

  @NonNull
  public final FrameLayout playerContainer;

  private ActivityOfflinePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull BWVideoDetailPlayer player,
      @NonNull FrameLayout playerContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.player = player;
    this.playerContainer = playerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflinePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflinePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_offline_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflinePlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If player is missing, id is left at R.id.player and the block exits before playerContainer
    // is searched, so only the first absent view is reported.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.player;
      BWVideoDetailPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, or ClassCastException is thrown.
      return new ActivityOfflinePlayerBinding((ConstraintLayout) rootView, btnBack, player,
          playerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
