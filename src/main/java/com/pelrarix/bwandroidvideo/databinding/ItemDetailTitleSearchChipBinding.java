/*
 * Binds the item_detail_title_search_chip layout, which is a lone TextView. bind checks for null,
 * casts the root to TextView and stores that one object in both fields, so getRoot and
 * searchChipName are the same view. Both inflate overloads route through bind.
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

public final class ItemDetailTitleSearchChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Alias for the root TextView, kept so callers can address the chip text by name.
   */
  @NonNull
  public final TextView searchChipName;

  private ItemDetailTitleSearchChipBinding(@NonNull TextView rootView,
      @NonNull TextView searchChipName) {
    this.rootView = rootView;
    this.searchChipName = searchChipName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailTitleSearchChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailTitleSearchChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens after inflation so the TextView
    // itself is returned.
    View root = inflater.inflate(R.layout.item_detail_title_search_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailTitleSearchChipBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type raises ClassCastException here.
    TextView searchChipName = (TextView) rootView;

    return new ItemDetailTitleSearchChipBinding((TextView) rootView, searchChipName);
  }
}
