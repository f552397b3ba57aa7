/*
 * Binds the tab header's three required views, a divider, a tab row and a horizontal scroll
 * container, into typed fields. inflate attaches R.layout.view_video_detail_tab_header to the
 * given container and passes that container to bind, which becomes the binding's root. bind looks
 * up the ids in order and throws on the first one missing.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewVideoDetailTabHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View tabDivider;

  @NonNull
  public final LinearLayout tabRow;

  @NonNull
  public final HorizontalScrollView tabScroll;

  private ViewVideoDetailTabHeaderBinding(@NonNull View rootView, @NonNull View tabDivider,
      @NonNull LinearLayout tabRow, @NonNull HorizontalScrollView tabScroll) {
    this.rootView = rootView;
    this.tabDivider = tabDivider;
    this.tabRow = tabRow;
    this.tabScroll = tabScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required: the layout is attached to it and it is returned by getRoot afterwards.
   */
  @NonNull
  public static ViewVideoDetailTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_video_detail_tab_header, parent);
    return bind(parent);
  }

  /**
   * The order tabDivider, tabRow, tabScroll decides which id is reported; if tabRow and tabScroll
   * are both absent, the message names tabRow.
   */
  @NonNull
  public static ViewVideoDetailTabHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tabDivider;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.tabRow;
      // tabRow and tabScroll are each found from rootView separately. Nothing here checks that the
      // row is the scroll view's child.
      LinearLayout tabRow = ViewBindings.findChildViewById(rootView, id);
      if (tabRow == null) {
        break missingId;
      }

      id = R.id.tabScroll;
      HorizontalScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabScroll == null) {
        break missingId;
      }

      return new ViewVideoDetailTabHeaderBinding(rootView, tabDivider, tabRow, tabScroll);
    }
    // id is still set to the id that failed when control arrives here, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
