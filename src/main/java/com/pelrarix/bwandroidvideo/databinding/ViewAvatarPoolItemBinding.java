/*
 * Binds the view_avatar_pool_item layout: a FrameLayout root with two ImageViews and one plain
 * View as required children. inflate builds the tree and hands it to bind. bind resolves the
 * children in the order ap_avatar, ap_check, ap_dim. Construction happens only once all three are
 * present. Otherwise the first absent ID is reported by resource name in a NullPointerException.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewAvatarPoolItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView apAvatar;

  @NonNull
  public final ImageView apCheck;

  /**
   * Typed as a plain View, so the binding exposes no behaviour beyond what View itself offers.
   */
  @NonNull
  public final View apDim;

  private ViewAvatarPoolItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView apAvatar,
      @NonNull ImageView apCheck, @NonNull View apDim) {
    this.rootView = rootView;
    this.apAvatar = apAvatar;
    this.apCheck = apCheck;
    this.apDim = apDim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarPoolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarPoolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the returned view is this item's root, which bind
    // requires.
    View root = inflater.inflate(R.layout.view_avatar_pool_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarPoolItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ap_avatar;
      ImageView apAvatar = ViewBindings.findChildViewById(rootView, id);
      if (apAvatar == null) {
        break missingId;
      }

      id = R.id.ap_check;
      ImageView apCheck = ViewBindings.findChildViewById(rootView, id);
      if (apCheck == null) {
        break missingId;
      }

      id = R.id.ap_dim;
      // Any View subclass satisfies this lookup, so this child can only fail by being absent,
      // never by its type.
      View apDim = ViewBindings.findChildViewById(rootView, id);
      if (apDim == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Another root type throws ClassCastException here, after
      // all three lookups pass.
      return new ViewAvatarPoolItemBinding((FrameLayout) rootView, apAvatar, apCheck, apDim);
    }
    // Example: without ap_check, the message ends with <package>:id/ap_check, and ap_dim is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
