/*
 * Binds the item_jalriza_filter_tabs layout and exposes its actor, category, playlist and theme
 * tabs as fields. Inflation feeds into bind, which resolves the four tabs in a fixed order and
 * builds the binding only when all are found, so code holding this object can use every tab field
 * without null checks.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Binding for item_jalriza_filter_tabs: a LinearLayout root with four required tab TextViews.
 */
public final class ItemJalrizaFilterTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabActor;

  @NonNull
  public final TextView tabCategory;

  @NonNull
  public final TextView tabPlaylist;

  @NonNull
  public final TextView tabTheme;

  private ItemJalrizaFilterTabsBinding(@NonNull LinearLayout rootView, @NonNull TextView tabActor,
      @NonNull TextView tabCategory, @NonNull TextView tabPlaylist, @NonNull TextView tabTheme) {
    this.rootView = rootView;
    this.tabActor = tabActor;
    this.tabCategory = tabCategory;
    this.tabPlaylist = tabPlaylist;
    this.tabTheme = tabTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJalrizaFilterTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJalrizaFilterTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the view is attached on the next line when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_jalriza_filter_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJalrizaFilterTabsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block ends either by returning the finished binding or by breaking out to the
    // error code below, with id left at the tab ID that was not found.
    missingId: {
      id = R.id.tab_actor;
      TextView tabActor = ViewBindings.findChildViewById(rootView, id);
      if (tabActor == null) {
        break missingId;
      }

      id = R.id.tab_category;
      TextView tabCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabCategory == null) {
        break missingId;
      }

      id = R.id.tab_playlist;
      TextView tabPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tabPlaylist == null) {
        break missingId;
      }

      id = R.id.tab_theme;
      TextView tabTheme = ViewBindings.findChildViewById(rootView, id);
      if (tabTheme == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so an absent tab is reported before a wrong root
      // type would raise ClassCastException.
      return new ItemJalrizaFilterTabsBinding((LinearLayout) rootView, tabActor, tabCategory,
          tabPlaylist, tabTheme);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
