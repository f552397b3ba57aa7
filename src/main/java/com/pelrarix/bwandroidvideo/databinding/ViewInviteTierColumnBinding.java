/*
 * Binds the invite tier column layout, whose root is a LinearLayout holding two required
 * TextViews, a main line and a sub line. Both inflate overloads create a fresh root, optionally
 * add it to a parent, and hand it to bind. bind finds the two children and wraps them together
 * with the cast root.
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

public final class ViewInviteTierColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inviteTierMain;

  @NonNull
  public final TextView inviteTierSub;

  private ViewInviteTierColumnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inviteTierMain, @NonNull TextView inviteTierSub) {
    this.rootView = rootView;
    this.inviteTierMain = inviteTierMain;
    this.inviteTierSub = inviteTierSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteTierColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInviteTierColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The add, when wanted, happens separately below.
    View root = inflater.inflate(R.layout.view_invite_tier_column, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The one-argument inflate passes
      // null and false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInviteTierColumnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first so the failure path after the block can name whichever view was
    // missing. main is checked before sub.
    missingId: {
      id = R.id.invite_tier_main;
      TextView inviteTierMain = ViewBindings.findChildViewById(rootView, id);
      if (inviteTierMain == null) {
        break missingId;
      }

      id = R.id.invite_tier_sub;
      TextView inviteTierSub = ViewBindings.findChildViewById(rootView, id);
      if (inviteTierSub == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ViewInviteTierColumnBinding((LinearLayout) rootView, inviteTierMain,
          inviteTierSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
