/*
 * Wraps a layout whose root is a single TextView with no children to look up. inflate creates it
 * from item_short_drama_series_tag, and bind casts the given view to TextView, which getRoot then
 * returns.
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

public final class ItemTellaToSeriesTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTellaToSeriesTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellaToSeriesTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellaToSeriesTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_short_drama_series_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellaToSeriesTagBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check stops a null root from being stored; a
    // non-null view that is not a TextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTellaToSeriesTagBinding((TextView) rootView);
  }
}
