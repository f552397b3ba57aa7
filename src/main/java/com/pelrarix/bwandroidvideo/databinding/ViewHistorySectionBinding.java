/*
 * Binds view_history_section, whose root is a single TextView, so there are no child lookups. bind
 * checks for null, then casts the root to TextView and stores it twice.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

public final class ViewHistorySectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView object as rootView, so text set through either reference shows on
   * the one view.
   */
  @NonNull
  public final TextView sectionLabel;

  private ViewHistorySectionBinding(@NonNull TextView rootView, @NonNull TextView sectionLabel) {
    this.rootView = rootView;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistorySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistorySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_history_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistorySectionBinding bind(@NonNull View rootView) {
    // Without this check the casts below would pass null through, since casting null never fails,
    // and the binding would hold null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView sectionLabel = (TextView) rootView;

    return new ViewHistorySectionBinding((TextView) rootView, sectionLabel);
  }
}
