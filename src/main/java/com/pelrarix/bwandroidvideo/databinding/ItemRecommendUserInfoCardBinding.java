/*
 * Binds the item_recommend_user_info_card layout, whose FrameLayout root wraps an included user
 * card. bind finds the include by id and delegates to ViewProfileUserCardBinding.bind. The nested
 * layout's own required views are therefore checked there, and a failure in them surfaces from
 * that call. userInfoContainer is never looked up; it is the root itself.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemRecommendUserInfoCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewProfileUserCardBinding userCard;

  @NonNull
  public final FrameLayout userInfoContainer;

  private ItemRecommendUserInfoCardBinding(@NonNull FrameLayout rootView,
      @NonNull ViewProfileUserCardBinding userCard, @NonNull FrameLayout userInfoContainer) {
    this.rootView = rootView;
    this.userCard = userCard;
    this.userInfoContainer = userInfoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendUserInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done by hand afterwards. This
    // way bind receives the layout's own root and not the parent, which inflating with attach set
    // to true would return.
    View root = inflater.inflate(R.layout.item_recommend_user_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserInfoCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.userCard;
      // The include is fetched as a plain View; the typed checks on its contents happen inside the
      // nested bind call below.
      View userCard = ViewBindings.findChildViewById(rootView, id);
      if (userCard == null) {
        break missingId;
      }
      ViewProfileUserCardBinding binding_userCard = ViewProfileUserCardBinding.bind(userCard);

      // No lookup happens for userInfoContainer, so it can never be the missing view. It and
      // rootView are the same FrameLayout instance.
      FrameLayout userInfoContainer = (FrameLayout) rootView;

      return new ItemRecommendUserInfoCardBinding((FrameLayout) rootView, binding_userCard,
          userInfoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
