/*
 * Binds the calendar screen: two RecyclerViews (dateList and list), an empty-state TextView, a
 * load-more footer, a refresh header and an included top bar. bind looks these up in that order
 * and throws, naming the first missing ID. The top bar is wrapped in its own ViewTopBarBinding, so
 * its inner views are checked as well.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.loadmore.LoadMoreFooterView;
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;

public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dateList;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadMoreFooterView loading;

  @NonNull
  public final CapsuleRefreshHeaderView refreshHeader;

  /**
   * A nested binding rather than a View, so callers reach the top bar's children through it.
   */
  @NonNull
  public final ViewTopBarBinding topBar;

  private ActivityCalendarBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dateList,
      @NonNull TextView empty, @NonNull RecyclerView list, @NonNull LoadMoreFooterView loading,
      @NonNull CapsuleRefreshHeaderView refreshHeader, @NonNull ViewTopBarBinding topBar) {
    this.rootView = rootView;
    this.dateList = dateList;
    this.empty = empty;
    this.list = list;
    this.loading = loading;
    this.refreshHeader = refreshHeader;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out with id set to the missing view's ID.
    missingId: {
      id = R.id.date_list;
      RecyclerView dateList = ViewBindings.findChildViewById(rootView, id);
      if (dateList == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadMoreFooterView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      CapsuleRefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Looked up as a plain View because only its presence is checked here;
      // ViewTopBarBinding.bind checks its type and children.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, without this method's missing-ID
      // message.
      ViewTopBarBinding binding_topBar = ViewTopBarBinding.bind(topBar);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityCalendarBinding((LinearLayout) rootView, dateList, empty, list, loading,
          refreshHeader, binding_topBar);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
