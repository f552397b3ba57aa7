/*
 * Binds the fragment_home layout: eight required children, among them an included top bar, become
 * final fields beside the FrameLayout root. inflate builds the view tree and hands it to bind,
 * which looks children up in a fixed order and stops at the first absent one. The top bar is not
 * stored as a raw view but wrapped by ViewHomeTopBarBinding.bind, so callers reach its own
 * children through topBar.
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

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout channelExpandButton;

  @NonNull
  public final ImageView channelExpandIcon;

  @NonNull
  public final MagicIndicator channelTabs;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout tabContent;

  @NonNull
  public final FrameLayout tabSurface;

  /**
   * Holds a nested binding rather than a view; its root is the view found under top_bar.
   */
  @NonNull
  public final ViewHomeTopBarBinding topBar;

  @NonNull
  public final FrameLayout topSection;

  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout channelExpandButton, @NonNull ImageView channelExpandIcon,
      @NonNull MagicIndicator channelTabs, @NonNull ViewPager2 pager,
      @NonNull LinearLayout tabContent, @NonNull FrameLayout tabSurface,
      @NonNull ViewHomeTopBarBinding topBar, @NonNull FrameLayout topSection) {
    this.rootView = rootView;
    this.channelExpandButton = channelExpandButton;
    this.channelExpandIcon = channelExpandIcon;
    this.channelTabs = channelTabs;
    this.pager = pager;
    this.tabContent = tabContent;
    this.tabSurface = tabSurface;
    this.topBar = topBar;
    this.topSection = topSection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attachment happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.channel_expand_button;
      FrameLayout channelExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (channelExpandButton == null) {
        break missingId;
      }

      id = R.id.channel_expand_icon;
      ImageView channelExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelExpandIcon == null) {
        break missingId;
      }

      id = R.id.channel_tabs;
      MagicIndicator channelTabs = ViewBindings.findChildViewById(rootView, id);
      if (channelTabs == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_content;
      LinearLayout tabContent = ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }

      id = R.id.tab_surface;
      FrameLayout tabSurface = ViewBindings.findChildViewById(rootView, id);
      if (tabSurface == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Typed as plain View because it is only passed on to the nested bind, not kept.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs before top_section is looked up, so top_section is checked only after this nested
      // bind returns.
      ViewHomeTopBarBinding binding_topBar = ViewHomeTopBarBinding.bind(topBar);

      id = R.id.top_section;
      FrameLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root is of another type.
      return new FragmentHomeBinding((FrameLayout) rootView, channelExpandButton, channelExpandIcon,
          channelTabs, pager, tabContent, tabSurface, binding_topBar, topSection);
    }
    // id still carries the failed lookup because each break comes right after assigning it. If
    // every view through tab_surface exists but top_bar does not, the message names top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
