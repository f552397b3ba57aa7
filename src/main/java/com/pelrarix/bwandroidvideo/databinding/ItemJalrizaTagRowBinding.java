/*
 * Wraps the item_jalriza_tag_row layout, whose root is a RecyclerView; inflate builds it and
 * delegates to bind. No adapter is set here, so tagList shows nothing until a caller attaches one.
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

/**
 * Binding for item_jalriza_tag_row. The root is the RecyclerView, so tagList and getRoot() are
 * the same view.
 */
public final class ItemJalrizaTagRowBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView tagList;

  private ItemJalrizaTagRowBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView tagList) {
    this.rootView = rootView;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJalrizaTagRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJalrizaTagRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params without being returned; when attachToParent is true,
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_jalriza_tag_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJalrizaTagRowBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts and be stored, since casting null
    // succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView tagList = (RecyclerView) rootView;

    return new ItemJalrizaTagRowBinding((RecyclerView) rootView, tagList);
  }
}
