/*
 * Binds the channel page layout: a FrameLayout root holding content and blur FrameLayouts, a
 * loading footer, a page navigation bar and a ViewPager2 of tabs. bind looks up six children and
 * throws a NullPointerException naming the first one missing. pageRoot is the root itself, so a
 * successful bind returns a binding whose rootView and pageRoot are the same object.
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

public final class ActivityChannelPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout channelContent;

  @NonNull
  public final FrameLayout pageBlurBackground;

  @NonNull
  public final FrameLayout pageBlurCover;

  @NonNull
  public final LoadMoreFooterView pageLoading;

  @NonNull
  public final PageNavBarView pageNavBar;

  /**
   * Same object as rootView, exposed under the root's own ID name.
   */
  @NonNull
  public final FrameLayout pageRoot;

  @NonNull
  public final ViewPager2 pageTabsPager;

  private ActivityChannelPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout channelContent, @NonNull FrameLayout pageBlurBackground,
      @NonNull FrameLayout pageBlurCover, @NonNull LoadMoreFooterView pageLoading,
      @NonNull PageNavBarView pageNavBar, @NonNull FrameLayout pageRoot,
      @NonNull ViewPager2 pageTabsPager) {
    this.rootView = rootView;
    this.channelContent = channelContent;
    this.pageBlurBackground = pageBlurBackground;
    this.pageBlurCover = pageBlurCover;
    this.pageLoading = pageLoading;
    this.pageNavBar = pageNavBar;
    this.pageRoot = pageRoot;
    this.pageTabsPager = pageTabsPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_channel_page, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id holding that view's ID; the order is alphabetical by
    // field name.
    missingId: {
      id = R.id.channel_content;
      FrameLayout channelContent = ViewBindings.findChildViewById(rootView, id);
      if (channelContent == null) {
        break missingId;
      }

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

      // Not looked up, so it can never take the missing-ID path; it sits between the lookups only
      // because of the alphabetical field order.
      FrameLayout pageRoot = (FrameLayout) rootView;

      id = R.id.page_tabs_pager;
      // Checked last: if both the nav bar and the pager were absent, page_nav_bar would be the ID
      // reported.
      ViewPager2 pageTabsPager = ViewBindings.findChildViewById(rootView, id);
      if (pageTabsPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityChannelPageBinding((FrameLayout) rootView, channelContent,
          pageBlurBackground, pageBlurCover, pageLoading, pageNavBar, pageRoot, pageTabsPager);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
