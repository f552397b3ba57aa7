/*
 * Binds view_invite_primary_action, which is inflated into a caller's container that then acts as
 * the root. The single child is found by id, and a missing child is reported by its resource name.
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
 * Views of view_invite_primary_action, whose children are inflated straight into the caller's container; that container is the root.
 */
public final class ViewInvitePrimaryActionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This is the only bound child. It is typed as a plain View, so any view class with this id is
   * accepted.
   */
  @NonNull
  public final View invitePrimaryBtn;

  private ViewInvitePrimaryActionBinding(@NonNull View rootView, @NonNull View invitePrimaryBtn) {
    this.rootView = rootView;
    this.invitePrimaryBtn = invitePrimaryBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvitePrimaryActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the inflater attaches the layout's views, so they become children of
    // parent before bind searches it.
    inflater.inflate(R.layout.view_invite_primary_action, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInvitePrimaryActionBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break always reports invite_primary_btn.
    missingId: {
      id = R.id.invite_primary_btn;
      View invitePrimaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (invitePrimaryBtn == null) {
        break missingId;
      }

      return new ViewInvitePrimaryActionBinding(rootView, invitePrimaryBtn);
    }
    // getResourceName turns the id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
