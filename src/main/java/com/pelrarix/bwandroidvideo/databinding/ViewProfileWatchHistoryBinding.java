/*
 * Binds the watch history section: a LinearLayout holding a header, a title, a RecyclerView for
 * history entries, a divider and a quick actions grid. bind resolves these five children by ID in
 * a fixed order and builds the binding only when each one is present. The inflate overloads
 * inflate this layout before calling bind. The binding holds view references only and sets no
 * adapter on historyList.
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

@SuppressWarnings("CanBeFinal")
public final class ViewProfileWatchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View gridDivider;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final LinearLayout quickActionsGrid;

  private ViewProfileWatchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull View gridDivider, @NonNull LinearLayout header, @NonNull RecyclerView historyList,
      @NonNull TextView historyTitle, @NonNull LinearLayout quickActionsGrid) {
    this.rootView = rootView;
    this.gridDivider = gridDivider;
    this.header = header;
    this.historyList = historyList;
    this.historyTitle = historyTitle;
    this.quickActionsGrid = quickActionsGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileWatchHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is divider, header, list, title, grid. The exception names the first
    // missing view in that order, so with both the header and the grid absent it reports
    // R.id.header.
    missingId: {
      id = R.id.grid_divider;
      View gridDivider = ViewBindings.findChildViewById(rootView, id);
      if (gridDivider == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.quick_actions_grid;
      LinearLayout quickActionsGrid = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsGrid == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the given root has another type,
      // even when all five children were found.
      return new ViewProfileWatchHistoryBinding((LinearLayout) rootView, gridDivider, header,
          historyList, historyTitle, quickActionsGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewProfileWatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the section root rather than the parent that
    // attachToRoot true would return, so bind works on the section root.
    View root = inflater.inflate(R.layout.view_profile_watch_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
