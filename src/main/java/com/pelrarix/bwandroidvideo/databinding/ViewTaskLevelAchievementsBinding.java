/*
 * Holds the tc_la_count TextView and the tc_la_grid LinearLayout of the
 * view_task_level_achievements layout. inflate attaches the layout into the caller's parent and
 * binds against that parent, making it the root.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewTaskLevelAchievementsBinding implements ViewBinding {
  /**
   * The parent from inflate, or the view passed to bind, under which both fields were found.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tcLaCount;

  @NonNull
  public final LinearLayout tcLaGrid;

  private ViewTaskLevelAchievementsBinding(@NonNull View rootView, @NonNull TextView tcLaCount,
      @NonNull LinearLayout tcLaGrid) {
    this.rootView = rootView;
    this.tcLaCount = tcLaCount;
    this.tcLaGrid = tcLaGrid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is refused with the message "parent", since it is both the attach target and the
   * search root.
   */
  @NonNull
  public static ViewTaskLevelAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_task_level_achievements, parent);
    return bind(parent);
  }

  /**
   * tc_la_count is looked up before tc_la_grid, so if both are missing only tc_la_count is
   * reported.
   */
  @NonNull
  public static ViewTaskLevelAchievementsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.tc_la_count;
      TextView tcLaCount = ViewBindings.findChildViewById(rootView, id);
      if (tcLaCount == null) {
        break missingId;
      }

      id = R.id.tc_la_grid;
      LinearLayout tcLaGrid = ViewBindings.findChildViewById(rootView, id);
      if (tcLaGrid == null) {
        break missingId;
      }

      return new ViewTaskLevelAchievementsBinding((View) rootView, tcLaCount, tcLaGrid);
    }
    // getResourceName gives the id's full resource name, so the error points straight at the
    // absent view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
