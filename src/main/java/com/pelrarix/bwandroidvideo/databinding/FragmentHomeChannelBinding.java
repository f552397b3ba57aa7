/*
 * Gives typed access to the fragment_home_channel layout: its FrameLayout root plus nine required
 * children, including a BannerAmbientView, several FrameLayout layers, the RecyclerView list and a
 * CapsuleRefreshHeaderView with its clipping frame. Callers get an instance from either inflate
 * overload or from bind on an existing view. Every route passes through bind, which resolves all
 * nine children before calling the private constructor, so the fields are never left null. Which
 * absent child gets reported depends on the lookup order in bind.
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
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.ambient.BannerAmbientView;

public final class FragmentHomeChannelBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the narrower FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerAmbientView blurBg;

  @NonNull
  public final FrameLayout blurHeaderBackground;

  @NonNull
  public final FrameLayout blurHeaderCover;

  @NonNull
  public final FrameLayout blurLayer;

  @NonNull
  public final FrameLayout carouselBackdrop;

  @NonNull
  public final FrameLayout discoverAtmosphere;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CapsuleRefreshHeaderView refreshHeader;

  @NonNull
  public final FrameLayout refreshHeaderClip;

  private FragmentHomeChannelBinding(@NonNull FrameLayout rootView,
      @NonNull BannerAmbientView blurBg, @NonNull FrameLayout blurHeaderBackground,
      @NonNull FrameLayout blurHeaderCover, @NonNull FrameLayout blurLayer,
      @NonNull FrameLayout carouselBackdrop, @NonNull FrameLayout discoverAtmosphere,
      @NonNull RecyclerView list, @NonNull CapsuleRefreshHeaderView refreshHeader,
      @NonNull FrameLayout refreshHeaderClip) {
    this.rootView = rootView;
    this.blurBg = blurBg;
    this.blurHeaderBackground = blurHeaderBackground;
    this.blurHeaderCover = blurHeaderCover;
    this.blurLayer = blurLayer;
    this.carouselBackdrop = carouselBackdrop;
    this.discoverAtmosphere = discoverAtmosphere;
    this.list = list;
    this.refreshHeader = refreshHeader;
    this.refreshHeaderClip = refreshHeaderClip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater produce the root's layout params from
    // that parent, and addView then attaches the root with them. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.fragment_home_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeChannelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path below instead of
    // repeating the throw nine times.
    missingId: {
      id = R.id.blur_bg;
      BannerAmbientView blurBg = ViewBindings.findChildViewById(rootView, id);
      if (blurBg == null) {
        break missingId;
      }

      id = R.id.blur_header_background;
      FrameLayout blurHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (blurHeaderBackground == null) {
        break missingId;
      }

      id = R.id.blur_header_cover;
      FrameLayout blurHeaderCover = ViewBindings.findChildViewById(rootView, id);
      if (blurHeaderCover == null) {
        break missingId;
      }

      id = R.id.blur_layer;
      FrameLayout blurLayer = ViewBindings.findChildViewById(rootView, id);
      if (blurLayer == null) {
        break missingId;
      }

      id = R.id.carousel_backdrop;
      FrameLayout carouselBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (carouselBackdrop == null) {
        break missingId;
      }

      id = R.id.discover_atmosphere;
      FrameLayout discoverAtmosphere = ViewBindings.findChildViewById(rootView, id);
      if (discoverAtmosphere == null) {
        break missingId;
      }

      // Lookups run in field order. If both blur_layer and list were absent, only blur_layer would
      // be reported, because its break comes first.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // A root that is not a FrameLayout makes this cast throw ClassCastException after all nine
      // children were found.
      return new FragmentHomeChannelBinding((FrameLayout) rootView, blurBg, blurHeaderBackground,
          blurHeaderCover, blurLayer, carouselBackdrop, discoverAtmosphere, list, refreshHeader,
          refreshHeaderClip);
    }
    // getResourceName turns the stored int id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
