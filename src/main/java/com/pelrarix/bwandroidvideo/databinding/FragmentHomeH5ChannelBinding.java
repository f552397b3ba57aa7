/*
 * Binds the fragment_home_h5_channel layout, exposing its FrameLayout root, a
 * NetworkErrorStateView, a CapsuleRefreshHeaderView with its clipping FrameLayout, and a
 * FrameLayout under webContainer. Construction runs through bind alone, which checks all four
 * children before building the object. Each inflate overload therefore either yields a fully
 * filled instance or throws.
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
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;
import com.pelrarix.bwandroidvideo.ui.common.widget.NetworkErrorStateView;

public final class FragmentHomeH5ChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkErrorStateView networkError;

  @NonNull
  public final CapsuleRefreshHeaderView refreshHeader;

  @NonNull
  public final FrameLayout refreshHeaderClip;

  @NonNull
  public final FrameLayout webContainer;

  private FragmentHomeH5ChannelBinding(@NonNull FrameLayout rootView,
      @NonNull NetworkErrorStateView networkError,
      @NonNull CapsuleRefreshHeaderView refreshHeader, @NonNull FrameLayout refreshHeaderClip,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.networkError = networkError;
    this.refreshHeader = refreshHeader;
    this.refreshHeaderClip = refreshHeaderClip;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeH5ChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeH5ChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; adding the root happens next. attachToParent
    // true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_home_h5_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeH5ChannelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // The order below decides the reported id when several children are absent: network_error is
    // checked first and webContainer last.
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

      id = R.id.webContainer;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // Assumes the root is a FrameLayout; otherwise the cast throws ClassCastException.
      return new FragmentHomeH5ChannelBinding((FrameLayout) rootView, networkError, refreshHeader,
          refreshHeaderClip, webContainer);
    }
    // id is left at the failed lookup. For example, with the first three children found and
    // webContainer absent, the message names webContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
