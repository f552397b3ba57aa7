/*
 * Wraps a profile grid card whose root LinearLayout is itself the quick actions grid. bind makes
 * no child lookups, so it fails only on a null root or on a root that is not a LinearLayout.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

public final class ViewProfileGridCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout quickActionsGrid;

  private ViewProfileGridCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout quickActionsGrid) {
    this.rootView = rootView;
    this.quickActionsGrid = quickActionsGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileGridCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileGridCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and it is added to parent only below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_grid_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileGridCardBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts below, since casting null never throws,
    // and would yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // quickActionsGrid and rootView refer to the same object. Children added to the grid are
    // therefore added directly to the root.
    LinearLayout quickActionsGrid = (LinearLayout) rootView;

    return new ViewProfileGridCardBinding((LinearLayout) rootView, quickActionsGrid);
  }
}
