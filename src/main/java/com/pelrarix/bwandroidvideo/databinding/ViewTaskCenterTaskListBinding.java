/*
 * Gathers the six required views of the view_task_center_task_list layout into one object, so
 * callers reach them as typed fields instead of repeating id lookups. inflate adds the layout's
 * views directly into the caller's parent and then hands that same parent to bind. bind searches
 * beneath it for each id in a fixed order. The constructor is reached only after every lookup has
 * succeeded, so no field is null.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewTaskCenterTaskListBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was given to bind; it is the container the
   * views were found under, not one of them.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tcEmpty;

  @NonNull
  public final TextView tcExpand;

  @NonNull
  public final TextView tcListDone;

  @NonNull
  public final TextView tcListRemain;

  @NonNull
  public final RecyclerView tcTaskList;

  @NonNull
  public final ProgressBar tcTotalProgress;

  private ViewTaskCenterTaskListBinding(@NonNull View rootView, @NonNull TextView tcEmpty,
      @NonNull TextView tcExpand, @NonNull TextView tcListDone, @NonNull TextView tcListRemain,
      @NonNull RecyclerView tcTaskList, @NonNull ProgressBar tcTotalProgress) {
    this.rootView = rootView;
    this.tcEmpty = tcEmpty;
    this.tcExpand = tcExpand;
    this.tcListDone = tcListDone;
    this.tcListRemain = tcListRemain;
    this.tcTaskList = tcTaskList;
    this.tcTotalProgress = tcTotalProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The views are attached to parent rather than returned as a new subtree, so the binding's
   * getRoot is parent itself; calling this twice on one parent adds a second copy of every view.
   */
  @NonNull
  public static ViewTaskCenterTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent", since the layout needs somewhere to
    // attach and bind needs a root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_task_center_task_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTaskCenterTaskListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.tc_empty;
      TextView tcEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tcEmpty == null) {
        break missingId;
      }

      id = R.id.tc_expand;
      TextView tcExpand = ViewBindings.findChildViewById(rootView, id);
      if (tcExpand == null) {
        break missingId;
      }

      id = R.id.tc_list_done;
      TextView tcListDone = ViewBindings.findChildViewById(rootView, id);
      if (tcListDone == null) {
        break missingId;
      }

      id = R.id.tc_list_remain;
      TextView tcListRemain = ViewBindings.findChildViewById(rootView, id);
      if (tcListRemain == null) {
        break missingId;
      }

      id = R.id.tc_task_list;
      RecyclerView tcTaskList = ViewBindings.findChildViewById(rootView, id);
      if (tcTaskList == null) {
        break missingId;
      }

      id = R.id.tc_total_progress;
      ProgressBar tcTotalProgress = ViewBindings.findChildViewById(rootView, id);
      if (tcTotalProgress == null) {
        break missingId;
      }

      return new ViewTaskCenterTaskListBinding((View) rootView, tcEmpty, tcExpand, tcListDone,
          tcListRemain, tcTaskList, tcTotalProgress);
    }
    // Converts the numeric id to its package-qualified resource name, so a missing tc_list_done is
    // reported as ...:id/tc_list_done rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
