/*
 * Binds the membership hero header, an avatar ImageView plus nickname and status TextViews, to
 * final fields. inflate adds the header's views into a required parent and then binds that parent
 * as the root, so no separate root view is created. bind looks up avatar, nickname and status in
 * that order. It returns a binding only when all three exist, and otherwise throws naming the
 * first one missing.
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

public final class ViewMembershipHeroHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView heroAvatar;

  @NonNull
  public final TextView heroNickname;

  @NonNull
  public final TextView heroStatus;

  private ViewMembershipHeroHeaderBinding(@NonNull View rootView, @NonNull ImageView heroAvatar,
      @NonNull TextView heroNickname, @NonNull TextView heroStatus) {
    this.rootView = rootView;
    this.heroAvatar = heroAvatar;
    this.heroNickname = heroNickname;
    this.heroStatus = heroStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMembershipHeroHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a clear message rather than deeper inside inflation. The
    // annotation alone does not stop null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_membership_hero_header, parent);
    // parent is passed as the root because the inflated views were added into it, so getRoot
    // returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static ViewMembershipHeroHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before each lookup lets one shared failure path report the exact ID. For example,
    // if only status is missing, id holds the status ID when the break happens.
    missingId: {
      id = R.id.hero_avatar;
      ImageView heroAvatar = ViewBindings.findChildViewById(rootView, id);
      if (heroAvatar == null) {
        break missingId;
      }

      id = R.id.hero_nickname;
      TextView heroNickname = ViewBindings.findChildViewById(rootView, id);
      if (heroNickname == null) {
        break missingId;
      }

      id = R.id.hero_status;
      TextView heroStatus = ViewBindings.findChildViewById(rootView, id);
      if (heroStatus == null) {
        break missingId;
      }

      return new ViewMembershipHeroHeaderBinding(rootView, heroAvatar, heroNickname, heroStatus);
    }
    // Reached only through a break, so id always names a view that was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
