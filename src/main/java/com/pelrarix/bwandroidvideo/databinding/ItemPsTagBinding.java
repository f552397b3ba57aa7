/*
 * Binds the item_ps_tag layout, whose root is itself the only TextView. bind does no child lookup:
 * it casts the root and stores the same object as both rootView and tagText.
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

public final class ItemPsTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tagText;

  private ItemPsTagBinding(@NonNull TextView rootView, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ps_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsTagBinding bind(@NonNull View rootView) {
    // This null test is the only check bind makes. Any non-null view passes it and can then fail
    // only at the cast below, with a ClassCastException if it is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tagText and rootView hold the same object, so text set through tagText appears on the root.
    TextView tagText = (TextView) rootView;

    return new ItemPsTagBinding((TextView) rootView, tagText);
  }
}
