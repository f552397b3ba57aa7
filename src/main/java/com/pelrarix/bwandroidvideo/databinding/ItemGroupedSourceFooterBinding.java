/*
 * Wraps the item_grouped_source_footer layout, whose root view is itself the TextView exposed as
 * action, so rootView and action hold the same object. Both inflate overloads build the tree and
 * pass it to bind, which checks for null and casts.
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

public final class ItemGroupedSourceFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView action;

  private ItemGroupedSourceFooterBinding(@NonNull TextView rootView, @NonNull TextView action) {
    this.rootView = rootView;
    this.action = action;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupedSourceFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupedSourceFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets inflate return the new root instead of the parent, while parent still
    // supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_grouped_source_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupedSourceFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException, before any binding exists.
    TextView action = (TextView) rootView;

    return new ItemGroupedSourceFooterBinding((TextView) rootView, action);
  }
}
