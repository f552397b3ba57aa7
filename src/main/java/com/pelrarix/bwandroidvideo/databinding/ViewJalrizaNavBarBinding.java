/*
 * Exposes the nav_date text and the nav_filter, nav_search and nav_tv images of
 * view_jalriza_nav_bar. Both inflate forms finish in bind, which checks the four ids in that
 * order. It either returns a complete binding or throws NullPointerException with the resource
 * name of the first absent id.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Holds the date text and three icon views of view_jalriza_nav_bar. The root must be a
 * LinearLayout, because bind casts it to one.
 */
public final class ViewJalrizaNavBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navDate;

  @NonNull
  public final ImageView navFilter;

  @NonNull
  public final ImageView navSearch;

  @NonNull
  public final ImageView navTv;

  private ViewJalrizaNavBarBinding(@NonNull LinearLayout rootView, @NonNull TextView navDate,
      @NonNull ImageView navFilter, @NonNull ImageView navSearch, @NonNull ImageView navTv) {
    this.rootView = rootView;
    this.navDate = navDate;
    this.navFilter = navFilter;
    this.navSearch = navSearch;
    this.navTv = navTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJalrizaNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, no layout params are generated for the root and it is not
    // added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJalrizaNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the attach happens once, through addView below; attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_jalriza_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJalrizaNavBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.nav_date;
      TextView navDate = ViewBindings.findChildViewById(rootView, id);
      if (navDate == null) {
        break missingId;
      }

      id = R.id.nav_filter;
      ImageView navFilter = ViewBindings.findChildViewById(rootView, id);
      if (navFilter == null) {
        break missingId;
      }

      // For example, if nav_date and nav_filter resolve but nav_search does not, the break leaves
      // id as R.id.nav_search, getResourceName turns it into its full name for the message, and
      // nav_tv is not looked up.
      id = R.id.nav_search;
      ImageView navSearch = ViewBindings.findChildViewById(rootView, id);
      if (navSearch == null) {
        break missingId;
      }

      id = R.id.nav_tv;
      ImageView navTv = ViewBindings.findChildViewById(rootView, id);
      if (navTv == null) {
        break missingId;
      }

      return new ViewJalrizaNavBarBinding((LinearLayout) rootView, navDate, navFilter, navSearch,
          navTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
