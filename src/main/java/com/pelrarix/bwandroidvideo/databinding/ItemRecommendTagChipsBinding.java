/*
 * Binds the item_recommend_tag_chips layout, whose root is a RecyclerView. bind casts the root and
 * exposes it as both getRoot and tagChipsList; no adapter or layout manager is set here.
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

public final class ItemRecommendTagChipsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same reference as rootView, since the layout has no child views to look up.
   */
  @NonNull
  public final RecyclerView tagChipsList;

  private ItemRecommendTagChipsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView tagChipsList) {
    this.rootView = rootView;
    this.tagChipsList = tagChipsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendTagChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTagChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added with addView, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_recommend_tag_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendTagChipsBinding bind(@NonNull View rootView) {
    // Null fails here with the message rootView rather than yielding a binding with null fields,
    // since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView tagChipsList = (RecyclerView) rootView;

    return new ItemRecommendTagChipsBinding((RecyclerView) rootView, tagChipsList);
  }
}
