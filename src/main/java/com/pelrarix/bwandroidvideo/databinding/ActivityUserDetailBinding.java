/*
 * Gives callers typed access to the child views of the activity_user_detail layout, including
 * three custom view types, behind one object whose root is a FrameLayout. Both inflate overloads
 * pass the new root to bind, which may also be called directly on an existing root. bind checks
 * five children by id and builds the binding only when all are found. Otherwise it throws with the
 * first missing view's name. The root itself is exposed twice, through getRoot and the udRoot
 * field.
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
import androidx.viewpager2.widget.ViewPager2;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.header.UserDetailHeaderView;
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.header.UserDetailStickyHeaderView;
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.placeholder.UserDetailPlaceholderView;

@SuppressWarnings("all")
public final class ActivityUserDetailBinding implements ViewBinding {
  /**
   * Holds the same object as udRoot, since bind passes the cast rootView for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserDetailHeaderView udHeader;

  @NonNull
  public final ViewPager2 udPager;

  @NonNull
  public final UserDetailPlaceholderView udPlaceholder;

  /**
   * Points at the root view itself, not at a child, so it always equals getRoot().
   */
  @NonNull
  public final FrameLayout udRoot;

  @NonNull
  public final View udStatusOverlay;

  @NonNull
  public final UserDetailStickyHeaderView udSticky;

  private ActivityUserDetailBinding(@NonNull FrameLayout rootView,
      @NonNull UserDetailHeaderView udHeader, @NonNull ViewPager2 udPager,
      @NonNull UserDetailPlaceholderView udPlaceholder, @NonNull FrameLayout udRoot,
      @NonNull View udStatusOverlay, @NonNull UserDetailStickyHeaderView udSticky) {
    this.rootView = rootView;
    this.udHeader = udHeader;
    this.udPager = udPager;
    this.udPlaceholder = udPlaceholder;
    this.udRoot = udRoot;
    this.udStatusOverlay = udStatusOverlay;
    this.udSticky = udSticky;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done afterwards by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each child lookup, so a break leaves it naming the first missing view; with
    // udPager and udSticky both absent, only R.id.udPager is reported, because it is checked
    // first.
    missingId: {
      id = R.id.udHeader;
      UserDetailHeaderView udHeader = ViewBindings.findChildViewById(rootView, id);
      if (udHeader == null) {
        break missingId;
      }

      id = R.id.udPager;
      ViewPager2 udPager = ViewBindings.findChildViewById(rootView, id);
      if (udPager == null) {
        break missingId;
      }

      id = R.id.udPlaceholder;
      UserDetailPlaceholderView udPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (udPlaceholder == null) {
        break missingId;
      }

      // udRoot is the root view itself, so it is taken by casting rootView rather than by a child
      // lookup and cannot trigger a break; the cast throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout udRoot = (FrameLayout) rootView;

      // udStatusOverlay is typed as a plain View, so any view class under this id is accepted.
      id = R.id.udStatusOverlay;
      View udStatusOverlay = ViewBindings.findChildViewById(rootView, id);
      if (udStatusOverlay == null) {
        break missingId;
      }

      id = R.id.udSticky;
      UserDetailStickyHeaderView udSticky = ViewBindings.findChildViewById(rootView, id);
      if (udSticky == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the same FrameLayout is passed as both
      // rootView and udRoot.
      return new ActivityUserDetailBinding((FrameLayout) rootView, udHeader, udPager, udPlaceholder,
          udRoot, udStatusOverlay, udSticky);
    }
    // Runs only after a break; getResourceName converts the stored id into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
