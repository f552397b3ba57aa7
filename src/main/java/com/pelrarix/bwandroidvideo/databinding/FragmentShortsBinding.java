/*
 * Binds the shorts screen layout, whose FrameLayout root contains a navigation bar container, a
 * TellaToNavigationBar and a ViewPager2. inflate builds the root, and bind finds the three
 * children by id in order and returns them as typed final fields. None of them is an included
 * layout, so no nested bindings are created. The first id not found stops binding with a
 * NullPointerException that names it.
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
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToNavigationBar;

public final class FragmentShortsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout; because the lookup result is cast on assignment, a view with this id of
   * another type throws ClassCastException.
   */
  @NonNull
  public final FrameLayout navBarContainer;

  @NonNull
  public final TellaToNavigationBar navigationBar;

  /**
   * Holds only the pager reference; no adapter or orientation is set here.
   */
  @NonNull
  public final ViewPager2 segmentPager;

  private FragmentShortsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout navBarContainer, @NonNull TellaToNavigationBar navigationBar,
      @NonNull ViewPager2 segmentPager) {
    this.rootView = rootView;
    this.navBarContainer = navBarContainer;
    this.navigationBar = navigationBar;
    this.segmentPager = segmentPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call so that the inflated root, not parent, is
    // returned; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_shorts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that after a break it names the view that was not found.
    missingId: {
      id = R.id.navBarContainer;
      FrameLayout navBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (navBarContainer == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TellaToNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.segmentPager;
      ViewPager2 segmentPager = ViewBindings.findChildViewById(rootView, id);
      if (segmentPager == null) {
        break missingId;
      }

      // Reached only when all three lookups have found a view.
      return new FragmentShortsBinding((FrameLayout) rootView, navBarContainer, navigationBar,
          segmentPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
