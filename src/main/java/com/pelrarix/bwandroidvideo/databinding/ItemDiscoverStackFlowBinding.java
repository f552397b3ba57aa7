/*
 * Wraps one inflated item_discover_stack_flow view tree and holds direct references to its four
 * required children, so callers reach carousel, glow, meta and title without repeated lookups.
 * Both inflate overloads end in bind, which resolves each child by id once and either returns a
 * fully populated instance or throws; the instance keeps no other state.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover.StackFlowCarouselView;
import com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover.StackFlowGlowView;

public final class ItemDiscoverStackFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StackFlowCarouselView carousel;

  @NonNull
  public final StackFlowGlowView glow;

  @NonNull
  public final TextView meta;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after every argument has passed its null check.
   */
  private ItemDiscoverStackFlowBinding(@NonNull FrameLayout rootView,
      @NonNull StackFlowCarouselView carousel, @NonNull StackFlowGlowView glow,
      @NonNull TextView meta, @NonNull TextView title) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.glow = glow;
    this.meta = meta;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverStackFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's own
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverStackFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated; attachment happens through
    // addView below, and a true flag with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.item_discover_stack_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverStackFlowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id names
    // the first missing view in the order carousel, glow, meta, title.
    missingId: {
      id = R.id.carousel;
      StackFlowCarouselView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.glow;
      StackFlowGlowView glow = ViewBindings.findChildViewById(rootView, id);
      if (glow == null) {
        break missingId;
      }

      id = R.id.meta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here.
      return new ItemDiscoverStackFlowBinding((FrameLayout) rootView, carousel, glow, meta, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
