/*
 * Binds the child views of the navigation bar layout to typed final fields, so callers can reach
 * them without repeated lookups. inflate inflates the layout straight into a caller-supplied
 * parent and then hands that same parent to bind, so the parent, not a view from the layout,
 * becomes the binding's root. bind looks up the eleven children by ID in a fixed order and builds
 * the binding only when it finds every one. The first absent ID stops the search and is reported
 * by resource name in a NullPointerException.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.pagehost.PageTabsRowView;

public final class ViewPageNavBarBinding implements ViewBinding {
  /**
   * The view passed to bind. For a binding made through inflate, this is the parent container the
   * layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final LinearLayout navBarColumn;

  @NonNull
  public final FrameLayout navBarRow;

  @NonNull
  public final LinearLayout navLeftIcons;

  @NonNull
  public final LinearLayout navRightGroup;

  @NonNull
  public final LinearLayout navRightIcons;

  @NonNull
  public final ImageView navSearch;

  @NonNull
  public final FrameLayout navTabContainer;

  /**
   * The view found under nav_tab_row must be a PageTabsRowView or a subclass, or the assignment in
   * bind throws a ClassCastException.
   */
  @NonNull
  public final PageTabsRowView navTabRow;

  @NonNull
  public final ImageView navTabSearch;

  @NonNull
  public final TextView navTitle;

  private ViewPageNavBarBinding(@NonNull View rootView, @NonNull ImageView navBack,
      @NonNull LinearLayout navBarColumn, @NonNull FrameLayout navBarRow,
      @NonNull LinearLayout navLeftIcons, @NonNull LinearLayout navRightGroup,
      @NonNull LinearLayout navRightIcons, @NonNull ImageView navSearch,
      @NonNull FrameLayout navTabContainer, @NonNull PageTabsRowView navTabRow,
      @NonNull ImageView navTabSearch, @NonNull TextView navTitle) {
    this.rootView = rootView;
    this.navBack = navBack;
    this.navBarColumn = navBarColumn;
    this.navBarRow = navBarRow;
    this.navLeftIcons = navLeftIcons;
    this.navRightGroup = navRightGroup;
    this.navRightIcons = navRightIcons;
    this.navSearch = navSearch;
    this.navTabContainer = navTabContainer;
    this.navTabRow = navTabRow;
    this.navTabSearch = navTabSearch;
    this.navTitle = navTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and it becomes the root. A null
    // parent fails at once with a NullPointerException that names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view returned here is ignored. Because a non-null root is given, the inflated views are
    // attached to parent, and bind then searches parent's descendants for them.
    inflater.inflate(R.layout.view_page_nav_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPageNavBarBinding bind(@NonNull View rootView) {
    // Holds the ID most recently looked up, so the code after the labeled block knows which view
    // was missing.
    int id;
    // Each lookup breaks out of this block on null, so reaching the return means all eleven views
    // were found. For example, if nav_search is absent, the block is left with id equal to
    // R.id.nav_search, and the four IDs after it are never tried.
    missingId: {
      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_bar_column;
      LinearLayout navBarColumn = ViewBindings.findChildViewById(rootView, id);
      if (navBarColumn == null) {
        break missingId;
      }

      id = R.id.nav_bar_row;
      FrameLayout navBarRow = ViewBindings.findChildViewById(rootView, id);
      if (navBarRow == null) {
        break missingId;
      }

      id = R.id.nav_left_icons;
      LinearLayout navLeftIcons = ViewBindings.findChildViewById(rootView, id);
      if (navLeftIcons == null) {
        break missingId;
      }

      id = R.id.nav_right_group;
      LinearLayout navRightGroup = ViewBindings.findChildViewById(rootView, id);
      if (navRightGroup == null) {
        break missingId;
      }

      id = R.id.nav_right_icons;
      LinearLayout navRightIcons = ViewBindings.findChildViewById(rootView, id);
      if (navRightIcons == null) {
        break missingId;
      }

      id = R.id.nav_search;
      ImageView navSearch = ViewBindings.findChildViewById(rootView, id);
      if (navSearch == null) {
        break missingId;
      }

      id = R.id.nav_tab_container;
      FrameLayout navTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (navTabContainer == null) {
        break missingId;
      }

      id = R.id.nav_tab_row;
      PageTabsRowView navTabRow = ViewBindings.findChildViewById(rootView, id);
      if (navTabRow == null) {
        break missingId;
      }

      id = R.id.nav_tab_search;
      ImageView navTabSearch = ViewBindings.findChildViewById(rootView, id);
      if (navTabSearch == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      // The views are passed positionally, so the order here must match the constructor's
      // parameter order. Several of them share a type, so a swap would still compile.
      return new ViewPageNavBarBinding(rootView, navBack, navBarColumn, navBarRow, navLeftIcons,
          navRightGroup, navRightIcons, navSearch, navTabContainer, navTabRow, navTabSearch,
          navTitle);
    }
    // Turns the numeric ID that was missing into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
