/*
 * Wraps the activity_h5_canvas layout: a top bar, a web container, a clipped refresh header and a
 * network error view under a LinearLayout root. Inflation produces the tree and bind walks the
 * required ids in order, failing on the first absent one with its resource name. The top bar
 * differs from the other children because it is wrapped in its own ViewTopBarBinding. That nested
 * binding is built inside bind, in the middle of the lookups, and stored in place of a raw view.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;
import com.pelrarix.bwandroidvideo.ui.common.widget.NetworkErrorStateView;

public final class ActivityH5CanvasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkErrorStateView networkError;

  @NonNull
  public final CapsuleRefreshHeaderView refreshHeader;

  @NonNull
  public final FrameLayout refreshHeaderClip;

  /**
   * A nested binding for the included top bar, not a view; the top bar's own children are reached
   * through this object's fields.
   */
  @NonNull
  public final ViewTopBarBinding topBar;

  @NonNull
  public final FrameLayout webContainer;

  private ActivityH5CanvasBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkErrorStateView networkError,
      @NonNull CapsuleRefreshHeaderView refreshHeader, @NonNull FrameLayout refreshHeaderClip,
      @NonNull ViewTopBarBinding topBar, @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.networkError = networkError;
    this.refreshHeader = refreshHeader;
    this.refreshHeaderClip = refreshHeaderClip;
    this.topBar = topBar;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5CanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5CanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is not attached during inflation.
    View root = inflater.inflate(R.layout.activity_h5_canvas, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5CanvasBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.network_error;
      NetworkErrorStateView networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      CapsuleRefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refresh_header_clip;
      FrameLayout refreshHeaderClip = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderClip == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The include is found as a plain View and passed to ViewTopBarBinding.bind on the next
      // line. Any exception from that call surfaces before web_container is checked, so a broken
      // top bar is reported ahead of a missing web container.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ViewTopBarBinding binding_topBar = ViewTopBarBinding.bind(topBar);

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; a different root type throws
      // ClassCastException after all lookups succeed.
      return new ActivityH5CanvasBinding((LinearLayout) rootView, networkError, refreshHeader,
          refreshHeaderClip, binding_topBar, webContainer);
    }
    // Converts the id from the failed step, for example web_container, into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
