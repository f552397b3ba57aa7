/*
 * Binds view_invite_code_card, whose views are inflated into a container the caller supplies.
 * inflate adds the layout's children to that container and then binds the container. bind finds
 * five children by id inside it and builds the instance only if every one is present. getRoot then
 * returns the container and not a view from the layout.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Views of view_invite_code_card, whose children are inflated straight into the caller's container; that container is the root.
 */
public final class ViewInviteCodeCardBinding implements ViewBinding {
  /**
   * This is whatever view was passed to bind. It may hold children besides those of this layout,
   * and it is not cast to any particular type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView inviteCodeText;

  @NonNull
  public final View inviteCopyCodeBtn;

  @NonNull
  public final ImageView inviteCopyCodeIcon;

  @NonNull
  public final TextView inviteCopyCodeText;

  @NonNull
  public final TextView inviteCopyLinkBtn;

  private ViewInviteCodeCardBinding(@NonNull View rootView, @NonNull TextView inviteCodeText, @NonNull View inviteCopyCodeBtn, @NonNull ImageView inviteCopyCodeIcon, @NonNull TextView inviteCopyCodeText, @NonNull TextView inviteCopyLinkBtn) {
    this.rootView = rootView;
    this.inviteCodeText = inviteCodeText;
    this.inviteCopyCodeBtn = inviteCopyCodeBtn;
    this.inviteCopyCodeIcon = inviteCopyCodeIcon;
    this.inviteCopyCodeText = inviteCopyCodeText;
    this.inviteCopyLinkBtn = inviteCopyLinkBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteCodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a container the inflated views would have nowhere to go and nothing to act as the
    // root, so null is rejected at once.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // LayoutInflater attaches to a non-null root when no attach flag is given, so the card's views
    // are added to parent after any children it already holds.
    inflater.inflate(R.layout.view_invite_code_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInviteCodeCardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order listed, and a break leaves id on the first one missing.
    missingId: {
      id = R.id.invite_code_text;
      TextView inviteCodeText = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeText == null) {
        break missingId;
      }

      id = R.id.invite_copy_code_btn;
      View inviteCopyCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteCopyCodeBtn == null) {
        break missingId;
      }

      id = R.id.invite_copy_code_icon;
      // The icon must be an ImageView. A view of another type with this id throws
      // ClassCastException at this assignment.
      ImageView inviteCopyCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteCopyCodeIcon == null) {
        break missingId;
      }

      id = R.id.invite_copy_code_text;
      TextView inviteCopyCodeText = ViewBindings.findChildViewById(rootView, id);
      if (inviteCopyCodeText == null) {
        break missingId;
      }

      id = R.id.invite_copy_link_btn;
      TextView inviteCopyLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteCopyLinkBtn == null) {
        break missingId;
      }

      return new ViewInviteCodeCardBinding(rootView, inviteCodeText, inviteCopyCodeBtn, inviteCopyCodeIcon, inviteCopyCodeText, inviteCopyLinkBtn);
    }
    // The message names the missing resource. For example, a container without
    // invite_copy_link_btn fails here only after the first four lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
