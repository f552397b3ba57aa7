/*
 * Wraps the activity_filter layout, exposing the back and search icons, the tab indicator, the
 * pager and the top bar as typed fields. Either inflate overload creates the tree and hands its
 * root to bind. Bind checks the five children in turn and constructs the binding only once all are
 * present. A missing one stops the checks and raises a NullPointerException that carries that
 * view's resource name. The root itself is kept privately and returned by getRoot.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrarix.bwandroidvideo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView search;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final FrameLayout topBar;

  private ActivityFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ViewPager2 pager, @NonNull ImageView search, @NonNull MagicIndicator tabIndicator,
      @NonNull FrameLayout topBar) {
    this.rootView = rootView;
    this.back = back;
    this.pager = pager;
    this.search = search;
    this.tabIndicator = tabIndicator;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attachment, if requested, is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    // Requesting attachment needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run back, pager, search, tab_indicator, top_bar; the first absent id ends the block,
    // so later ids are never checked and only that one is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException even after all five children were found.
      return new ActivityFilterBinding((LinearLayout) rootView, back, pager, search, tabIndicator,
          topBar);
    }
    // The id left from the failed step becomes a package:id/name string, such as one ending in
    // id/tab_indicator when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
