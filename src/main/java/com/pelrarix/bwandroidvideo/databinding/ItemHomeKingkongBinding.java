/*
 * Binds item_home_kingkong, whose root is a RecyclerView exposed both as the root and as
 * kingkongList, so the two fields are the same object. Setting an adapter or layout manager
 * through either one affects the single list. bind needs no ID lookups, only a null check and a
 * cast.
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

public final class ItemHomeKingkongBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView kingkongList;

  private ItemHomeKingkongBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView kingkongList) {
    this.rootView = rootView;
    this.kingkongList = kingkongList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeKingkongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeKingkongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the RecyclerView itself rather than parent, which
    // bind needs for its cast.
    View root = inflater.inflate(R.layout.item_home_kingkong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeKingkongBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and yield a binding holding null fields;
    // here it fails at once, naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView kingkongList = (RecyclerView) rootView;

    return new ItemHomeKingkongBinding((RecyclerView) rootView, kingkongList);
  }
}
