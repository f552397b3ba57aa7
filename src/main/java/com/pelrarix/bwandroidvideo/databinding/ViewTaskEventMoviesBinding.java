/*
 * Wraps the single tc_em_grid LinearLayout of the view_task_event_movies layout. inflate attaches
 * the layout to the caller's parent and binds against that parent, so getRoot returns the
 * container the caller supplied.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewTaskEventMoviesBinding implements ViewBinding {
  /**
   * The view searched by bind, not the grid itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout tcEmGrid;

  private ViewTaskEventMoviesBinding(@NonNull View rootView, @NonNull LinearLayout tcEmGrid) {
    this.rootView = rootView;
    this.tcEmGrid = tcEmGrid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Rejects a null parent, because the inflated views are attached to it and it becomes the root
   * that bind searches.
   */
  @NonNull
  public static ViewTaskEventMoviesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_task_event_movies, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTaskEventMoviesBinding bind(@NonNull View rootView) {
    // Leaves the block if the view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.tc_em_grid;
      LinearLayout tcEmGrid = ViewBindings.findChildViewById(rootView, id);
      if (tcEmGrid == null) {
        break missingId;
      }

      return new ViewTaskEventMoviesBinding((View) rootView, tcEmGrid);
    }
    // Reached only when tc_em_grid was not found; the exception text carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
