/*
 * Binds view_invite_progress_tier, whose views are added to a container the caller supplies.
 * inflate attaches them and then binds that container, which becomes the root. bind needs both
 * child ids present and throws naming the first one it fails to find.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Views of view_invite_progress_tier, whose children are inflated straight into the caller's container; that container is the root.
 */
public final class ViewInviteProgressTierBinding implements ViewBinding {
  /**
   * This is the caller's container. getRoot returns it unchanged, and it may hold other children
   * too.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View inviteNodeArea;

  @NonNull
  public final View inviteTrackFill;

  private ViewInviteProgressTierBinding(@NonNull View rootView, @NonNull View inviteNodeArea, @NonNull View inviteTrackFill) {
    this.rootView = rootView;
    this.inviteNodeArea = inviteNodeArea;
    this.inviteTrackFill = inviteTrackFill;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteProgressTierBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the tier's views to parent, because a non-null root with no attach
    // flag means attach.
    inflater.inflate(R.layout.view_invite_progress_tier, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInviteProgressTierBinding bind(@NonNull View rootView) {
    int id;
    // The node area is looked up before the track fill, so when both are absent the error names
    // invite_node_area.
    missingId: {
      id = R.id.invite_node_area;
      View inviteNodeArea = ViewBindings.findChildViewById(rootView, id);
      if (inviteNodeArea == null) {
        break missingId;
      }

      id = R.id.invite_track_fill;
      View inviteTrackFill = ViewBindings.findChildViewById(rootView, id);
      if (inviteTrackFill == null) {
        break missingId;
      }

      return new ViewInviteProgressTierBinding(rootView, inviteNodeArea, inviteTrackFill);
    }
    // id is set by the failing step, so the message matches the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
