/*
 * Wraps a profile list card whose root LinearLayout also serves as the rows container, so rows and
 * getRoot return the same object. bind makes no child lookups, so its only failures are a null
 * root or a root that is not a LinearLayout.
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

public final class ViewProfileListCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rows;

  private ViewProfileListCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rows) {
    this.rootView = rootView;
    this.rows = rows;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, parent must be non-null, because the view is
    // added to it just below.
    View root = inflater.inflate(R.layout.view_profile_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileListCardBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would produce a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Row views added through rows go directly into the root, because both refer to the same
    // LinearLayout.
    LinearLayout rows = (LinearLayout) rootView;

    return new ViewProfileListCardBinding((LinearLayout) rootView, rows);
  }
}
