/*
 * Turns the fragment_home_activity_page layout into an object whose final fields hold its root
 * FrameLayout and four required children, so callers skip repeated lookups. Both inflate overloads
 * end in bind, and bind is the one caller of the private constructor, so a returned instance has
 * every field filled. If any child is absent, bind throws instead of returning.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;
import com.pelrarix.bwandroidvideo.ui.common.widget.NetworkErrorStateView;

public final class FragmentHomeActivityPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NetworkErrorStateView networkError;

  @NonNull
  public final CapsuleRefreshHeaderView refreshHeader;

  @NonNull
  public final FrameLayout refreshHeaderClip;

  private FragmentHomeActivityPageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView list, @NonNull NetworkErrorStateView networkError,
      @NonNull CapsuleRefreshHeaderView refreshHeader,
      @NonNull FrameLayout refreshHeaderClip) {
    this.rootView = rootView;
    this.list = list;
    this.networkError = networkError;
    this.refreshHeader = refreshHeader;
    this.refreshHeaderClip = refreshHeaderClip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeActivityPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeActivityPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while holding back attachment lets the inflater give the root layout
    // params from that parent; the root is added by hand afterwards. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_home_activity_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeActivityPageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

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

      // The cast assumes the layout root is a FrameLayout; a root of another type throws
      // ClassCastException here.
      return new FragmentHomeActivityPageBinding((FrameLayout) rootView, list, networkError,
          refreshHeader, refreshHeaderClip);
    }
    // Only a break reaches this point, so id still holds the id that failed. With list and
    // network_error present but refresh_header absent, the message names refresh_header in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
