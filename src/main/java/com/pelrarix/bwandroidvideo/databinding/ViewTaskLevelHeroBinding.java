/*
 * Binds view_task_level_hero, whose twelve children are inflated into a container the caller
 * passes in. inflate attaches the layout's views to that container and binds it, and the container
 * becomes the root. bind looks up every child by id in a fixed order and stops at the first one
 * missing. On success it builds one instance holding all twelve references, and getRoot returns
 * the container.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Views of view_task_level_hero, whose children are inflated straight into the caller's container; that container is the root.
 */
public final class ViewTaskLevelHeroBinding implements ViewBinding {
  /**
   * This stores the view passed to bind. Since inflate passes parent, it is the caller's container
   * and may hold other views.
   */
  @NonNull
  private final View rootView;

  /**
   * The avatar container is typed only as View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View tcLhAvatarContainer;

  @NonNull
  public final ImageView tcLhAvatarImage;

  @NonNull
  public final View tcLhBack;

  @NonNull
  public final TextView tcLhBadge;

  @NonNull
  public final TextView tcLhCenter;

  @NonNull
  public final View tcLhGlow;

  @NonNull
  public final TextView tcLhHint;

  @NonNull
  public final TextView tcLhLeft;

  @NonNull
  public final View tcLhNavRow;

  @NonNull
  public final TextView tcLhNickname;

  /**
   * The progress bar must be a ProgressBar. A view of another type with this id throws
   * ClassCastException where it is assigned.
   */
  @NonNull
  public final ProgressBar tcLhProgress;

  @NonNull
  public final TextView tcLhRight;

  private ViewTaskLevelHeroBinding(@NonNull View rootView, @NonNull View tcLhAvatarContainer, @NonNull ImageView tcLhAvatarImage, @NonNull View tcLhBack, @NonNull TextView tcLhBadge, @NonNull TextView tcLhCenter, @NonNull View tcLhGlow, @NonNull TextView tcLhHint, @NonNull TextView tcLhLeft, @NonNull View tcLhNavRow, @NonNull TextView tcLhNickname, @NonNull ProgressBar tcLhProgress, @NonNull TextView tcLhRight) {
    this.rootView = rootView;
    this.tcLhAvatarContainer = tcLhAvatarContainer;
    this.tcLhAvatarImage = tcLhAvatarImage;
    this.tcLhBack = tcLhBack;
    this.tcLhBadge = tcLhBadge;
    this.tcLhCenter = tcLhCenter;
    this.tcLhGlow = tcLhGlow;
    this.tcLhHint = tcLhHint;
    this.tcLhLeft = tcLhLeft;
    this.tcLhNavRow = tcLhNavRow;
    this.tcLhNickname = tcLhNickname;
    this.tcLhProgress = tcLhProgress;
    this.tcLhRight = tcLhRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskLevelHeroBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root makes LayoutInflater attach the hero's views, so they are in
    // place before bind searches parent.
    inflater.inflate(R.layout.view_task_level_hero, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTaskLevelHeroBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run in the order listed. Each sets id first, so a break leaves id on the
    // first child not found.
    missingId: {
      id = R.id.tc_lh_avatar_container;
      View tcLhAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (tcLhAvatarContainer == null) {
        break missingId;
      }

      id = R.id.tc_lh_avatar_image;
      // The avatar image must be an ImageView, and a view of another type with this id fails the
      // cast here.
      ImageView tcLhAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (tcLhAvatarImage == null) {
        break missingId;
      }

      id = R.id.tc_lh_back;
      View tcLhBack = ViewBindings.findChildViewById(rootView, id);
      if (tcLhBack == null) {
        break missingId;
      }

      id = R.id.tc_lh_badge;
      TextView tcLhBadge = ViewBindings.findChildViewById(rootView, id);
      if (tcLhBadge == null) {
        break missingId;
      }

      id = R.id.tc_lh_center;
      TextView tcLhCenter = ViewBindings.findChildViewById(rootView, id);
      if (tcLhCenter == null) {
        break missingId;
      }

      id = R.id.tc_lh_glow;
      View tcLhGlow = ViewBindings.findChildViewById(rootView, id);
      if (tcLhGlow == null) {
        break missingId;
      }

      id = R.id.tc_lh_hint;
      TextView tcLhHint = ViewBindings.findChildViewById(rootView, id);
      if (tcLhHint == null) {
        break missingId;
      }

      id = R.id.tc_lh_left;
      TextView tcLhLeft = ViewBindings.findChildViewById(rootView, id);
      if (tcLhLeft == null) {
        break missingId;
      }

      id = R.id.tc_lh_nav_row;
      View tcLhNavRow = ViewBindings.findChildViewById(rootView, id);
      if (tcLhNavRow == null) {
        break missingId;
      }

      id = R.id.tc_lh_nickname;
      TextView tcLhNickname = ViewBindings.findChildViewById(rootView, id);
      if (tcLhNickname == null) {
        break missingId;
      }

      // The progress lookup comes eleventh. If only it and tc_lh_right are missing, the error
      // names tc_lh_progress.
      id = R.id.tc_lh_progress;
      ProgressBar tcLhProgress = ViewBindings.findChildViewById(rootView, id);
      if (tcLhProgress == null) {
        break missingId;
      }

      id = R.id.tc_lh_right;
      TextView tcLhRight = ViewBindings.findChildViewById(rootView, id);
      if (tcLhRight == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups return non-null. The constructor stores them
      // in the same order as its parameters.
      return new ViewTaskLevelHeroBinding(rootView, tcLhAvatarContainer, tcLhAvatarImage, tcLhBack, tcLhBadge, tcLhCenter, tcLhGlow, tcLhHint, tcLhLeft, tcLhNavRow, tcLhNickname, tcLhProgress, tcLhRight);
    }
    // getResourceName turns the id of the first missing child into the name used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
