/*
 * Binds the item_ps_tag_row layout, whose root is a single RecyclerView. bind casts that root and
 * stores it in both rootView and tagList, with no search by ID, so the two fields always refer to
 * one view.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

public final class ItemPsTagRowBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView tagList;

  private ItemPsTagRowBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView tagList) {
    this.rootView = rootView;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsTagRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsTagRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; a non-null parent is required when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_ps_tag_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsTagRowBinding bind(@NonNull View rootView) {
    // Null is the only input rejected here, with the message "rootView". No missing-ID error can
    // arise, because no child is searched.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails at this cast with a ClassCastException.
    RecyclerView tagList = (RecyclerView) rootView;

    return new ItemPsTagRowBinding((RecyclerView) rootView, tagList);
  }
}
