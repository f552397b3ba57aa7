/*
 * Binds the fragment_custom_tab_host layout to a FrameLayout root and its children: a content
 * FrameLayout, two FrameLayouts for a blur background and cover, a LoadMoreFooterView, a
 * PageNavBarView and a ViewPager2. bind checks the six child ids in order and stops at the first
 * missing one. The root itself is not looked up; it is stored twice, as rootView and as
 * customTabRoot. inflate only creates the view tree and leaves the lookups to bind.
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
import com.pelrarix.bwandroidvideo.ui.common.loadmore.LoadMoreFooterView;
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.pagehost.PageNavBarView;

public final class FragmentCustomTabHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout customTabContent;

  /**
   * This is the same object as rootView; bind assigns it from a cast of the root, not from an id
   * lookup.
   */
  @NonNull
  public final FrameLayout customTabRoot;

  @NonNull
  public final FrameLayout pageBlurBackground;

  @NonNull
  public final FrameLayout pageBlurCover;

  @NonNull
  public final LoadMoreFooterView pageLoading;

  @NonNull
  public final PageNavBarView pageNavBar;

  /**
   * Typed by the lookup in bind, so a different view class under page_tabs_pager fails with
   * ClassCastException.
   */
  @NonNull
  public final ViewPager2 pageTabsPager;

  private FragmentCustomTabHostBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout customTabContent, @NonNull FrameLayout customTabRoot,
      @NonNull FrameLayout pageBlurBackground, @NonNull FrameLayout pageBlurCover,
      @NonNull LoadMoreFooterView pageLoading, @NonNull PageNavBarView pageNavBar,
      @NonNull ViewPager2 pageTabsPager) {
    this.rootView = rootView;
    this.customTabContent = customTabContent;
    this.customTabRoot = customTabRoot;
    this.pageBlurBackground = pageBlurBackground;
    this.pageBlurCover = pageBlurCover;
    this.pageLoading = pageLoading;
    this.pageNavBar = pageNavBar;
    this.pageTabsPager = pageTabsPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomTabHostBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout params are not generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomTabHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand. attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_custom_tab_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomTabHostBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.custom_tab_content;
      FrameLayout customTabContent = ViewBindings.findChildViewById(rootView, id);
      if (customTabContent == null) {
        break missingId;
      }

      // customTabRoot is taken from the root itself rather than found by id, so it needs no null
      // check and is identical to getRoot()'s result. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout customTabRoot = (FrameLayout) rootView;

      id = R.id.page_blur_background;
      FrameLayout pageBlurBackground = ViewBindings.findChildViewById(rootView, id);
      if (pageBlurBackground == null) {
        break missingId;
      }

      id = R.id.page_blur_cover;
      FrameLayout pageBlurCover = ViewBindings.findChildViewById(rootView, id);
      if (pageBlurCover == null) {
        break missingId;
      }

      id = R.id.page_loading;
      LoadMoreFooterView pageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.page_nav_bar;
      PageNavBarView pageNavBar = ViewBindings.findChildViewById(rootView, id);
      if (pageNavBar == null) {
        break missingId;
      }

      id = R.id.page_tabs_pager;
      ViewPager2 pageTabsPager = ViewBindings.findChildViewById(rootView, id);
      if (pageTabsPager == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and customTabRoot hold one and the same
      // reference.
      return new FragmentCustomTabHostBinding((FrameLayout) rootView, customTabContent,
          customTabRoot, pageBlurBackground, pageBlurCover, pageLoading, pageNavBar, pageTabsPager);
    }
    // Example: if page_nav_bar is absent, the four earlier lookups succeed, and the message names
    // that id in the form package:id/page_nav_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
