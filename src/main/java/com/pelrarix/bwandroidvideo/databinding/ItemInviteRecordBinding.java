/*
 * Binds item_invite_record. bind looks up the name, reward and status TextViews under the root, in
 * that order, and builds the binding from them and from the root cast to LinearLayout. The lookups
 * run inside a labelled block, and the first missing view breaks out with its id. The code after
 * the block turns that id into a resource name for the NullPointerException. inflate inflates
 * without attaching, attaches the root itself when asked, then binds it.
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

/**
 * Views of item_invite_record. Every view is required.
 */
public final class ItemInviteRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inviteRecordName;

  @NonNull
  public final TextView inviteRecordReward;

  @NonNull
  public final TextView inviteRecordStatus;

  private ItemInviteRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView inviteRecordName, @NonNull TextView inviteRecordReward, @NonNull TextView inviteRecordStatus) {
    this.rootView = rootView;
    this.inviteRecordName = inviteRecordName;
    this.inviteRecordReward = inviteRecordReward;
    this.inviteRecordStatus = inviteRecordStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invite_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteRecordBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.invite_record_name;
      TextView inviteRecordName = ViewBindings.findChildViewById(rootView, id);
      if (inviteRecordName == null) {
        // Stops at the first absent view; later views are not searched, so only one missing id is
        // reported.
        break missingId;
      }

      id = R.id.invite_record_reward;
      TextView inviteRecordReward = ViewBindings.findChildViewById(rootView, id);
      if (inviteRecordReward == null) {
        break missingId;
      }

      id = R.id.invite_record_status;
      TextView inviteRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (inviteRecordStatus == null) {
        break missingId;
      }

      return new ItemInviteRecordBinding((LinearLayout) rootView, inviteRecordName, inviteRecordReward, inviteRecordStatus);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:id/invite_record_reward for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
