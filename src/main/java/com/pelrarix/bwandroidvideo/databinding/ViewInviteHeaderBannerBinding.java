/*
 * Binds view_invite_header_banner, whose two children are inflated into a container the caller
 * passes in. inflate adds them to that container and binds it, so the container becomes the root.
 * bind finds both children by id and throws naming the first one absent.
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
 * Views of view_invite_header_banner, whose children are inflated straight into the caller's container; that container is the root.
 */
public final class ViewInviteHeaderBannerBinding implements ViewBinding {
  /**
   * The container given to bind is stored as it is, with no cast, and getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View inviteBackBtn;

  @NonNull
  public final View inviteHaveCodeBtn;

  private ViewInviteHeaderBannerBinding(@NonNull View rootView, @NonNull View inviteBackBtn, @NonNull View inviteHaveCodeBtn) {
    this.rootView = rootView;
    this.inviteBackBtn = inviteBackBtn;
    this.inviteHaveCodeBtn = inviteHaveCodeBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteHeaderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the banner's views to it, so parent must not already
    // lack room for them in whatever way the caller relies on.
    inflater.inflate(R.layout.view_invite_header_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInviteHeaderBannerBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups run in order, and id keeps the one being tried so that a break can name it.
    missingId: {
      id = R.id.invite_back_btn;
      View inviteBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBackBtn == null) {
        break missingId;
      }

      id = R.id.invite_have_code_btn;
      View inviteHaveCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteHaveCodeBtn == null) {
        break missingId;
      }

      return new ViewInviteHeaderBannerBinding(rootView, inviteBackBtn, inviteHaveCodeBtn);
    }
    // The exception names the id that was not found, for example invite_have_code_btn when only
    // the back button is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
