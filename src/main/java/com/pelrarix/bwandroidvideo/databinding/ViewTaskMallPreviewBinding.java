/*
 * Binds view_task_mall_preview, whose views are inflated into a caller's container that then
 * serves as the root. bind finds the grid and the title row by id, and throws naming the first of
 * the two that is absent.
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

/**
 * Views of view_task_mall_preview, whose children are inflated straight into the caller's container; that container is the root.
 */
public final class ViewTaskMallPreviewBinding implements ViewBinding {
  /**
   * This is the container handed to bind. It is kept without a cast and returned by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout tcMpGrid;

  @NonNull
  public final View tcMpTitleRow;

  private ViewTaskMallPreviewBinding(@NonNull View rootView, @NonNull LinearLayout tcMpGrid, @NonNull View tcMpTitleRow) {
    this.rootView = rootView;
    this.tcMpGrid = tcMpGrid;
    this.tcMpTitleRow = tcMpTitleRow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskMallPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The preview's views are attached to parent during inflation, because parent is given as the
    // root.
    inflater.inflate(R.layout.view_task_mall_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTaskMallPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tc_mp_grid;
      // The grid must be a LinearLayout. Another view type with this id throws ClassCastException
      // at this assignment.
      LinearLayout tcMpGrid = ViewBindings.findChildViewById(rootView, id);
      if (tcMpGrid == null) {
        break missingId;
      }

      id = R.id.tc_mp_title_row;
      View tcMpTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (tcMpTitleRow == null) {
        break missingId;
      }

      return new ViewTaskMallPreviewBinding(rootView, tcMpGrid, tcMpTitleRow);
    }
    // If the grid is missing, id still holds tc_mp_grid, because the title row lookup was never
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
