/*
 * Holds direct references to the views of the fragment_profile layout, so callers use typed fields
 * instead of repeated id lookups. Either inflate overload builds the view tree from the layout
 * resource and hands it to bind. bind finds each required child by id and wraps the
 * identity_header and top_bar views in their own binding classes. It then builds the object
 * through the private constructor. All fields are final and set once, so every reference stays
 * tied to the single tree it was found in, and a layout lacking any required id fails inside bind
 * rather than at first use.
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

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshLayout;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerBg;

  @NonNull
  public final ViewProfileIdentityHeaderBinding identityHeader;

  @NonNull
  public final FrameLayout profileBannerAd;

  @NonNull
  public final LinearLayout profileContent;

  @NonNull
  public final FrameLayout profileFeedAd;

  @NonNull
  public final CapsuleRefreshLayout refresh;

  @NonNull
  public final CapsuleRefreshHeaderView refreshHeader;

  @NonNull
  public final ViewProfileNavBarBinding topBar;

  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerBg,
      @NonNull ViewProfileIdentityHeaderBinding identityHeader,
      @NonNull FrameLayout profileBannerAd, @NonNull LinearLayout profileContent,
      @NonNull FrameLayout profileFeedAd, @NonNull CapsuleRefreshLayout refresh,
      @NonNull CapsuleRefreshHeaderView refreshHeader, @NonNull ViewProfileNavBarBinding topBar) {
    this.rootView = rootView;
    this.headerBg = headerBg;
    this.identityHeader = identityHeader;
    this.profileBannerAd = profileBannerAd;
    this.profileContent = profileContent;
    this.profileFeedAd = profileFeedAd;
    this.refresh = refresh;
    this.refreshHeader = refreshHeader;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout params
    // from parent, while attaching is left to the explicit addView below; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, so a break carries the id that failed: with
    // header_bg present and identity_header absent, id holds R.id.identity_header and no later
    // view is looked up.
    missingId: {
      id = R.id.header_bg;
      ImageView headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.identity_header;
      View identityHeader = ViewBindings.findChildViewById(rootView, id);
      if (identityHeader == null) {
        break missingId;
      }
      ViewProfileIdentityHeaderBinding identityHeaderBinding = ViewProfileIdentityHeaderBinding.bind(identityHeader);

      id = R.id.profile_banner_ad;
      FrameLayout profileBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (profileBannerAd == null) {
        break missingId;
      }

      id = R.id.profile_content;
      LinearLayout profileContent = ViewBindings.findChildViewById(rootView, id);
      if (profileContent == null) {
        break missingId;
      }

      id = R.id.profile_feed_ad;
      FrameLayout profileFeedAd = ViewBindings.findChildViewById(rootView, id);
      if (profileFeedAd == null) {
        break missingId;
      }

      id = R.id.refresh;
      CapsuleRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      CapsuleRefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ViewProfileNavBarBinding topBarBinding = ViewProfileNavBarBinding.bind(topBar);

      // Reached only when all eight lookups returned a view.
      return new FragmentProfileBinding((LinearLayout) rootView, headerBg, identityHeaderBinding,
          profileBannerAd, profileContent, profileFeedAd, refresh, refreshHeader, topBarBinding);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
