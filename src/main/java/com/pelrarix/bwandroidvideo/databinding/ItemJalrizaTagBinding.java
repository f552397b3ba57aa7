/*
 * Wraps the item_jalriza_tag layout; inflate creates the view, optionally adds it to a parent, and
 * hands it to bind, which can equally wrap a tag view obtained elsewhere.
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

/**
 * Binding for item_jalriza_tag. The root is the tag text itself, so tagText and getRoot() return
 * the same view.
 */
public final class ItemJalrizaTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tagText;

  private ItemJalrizaTagBinding(@NonNull TextView rootView, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJalrizaTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJalrizaTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the tag view rather than the parent; attaching
    // separately below throws if parent is null.
    View root = inflater.inflate(R.layout.item_jalriza_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJalrizaTagBinding bind(@NonNull View rootView) {
    // Checked explicitly because the annotation alone does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the root is not a TextView.
    TextView tagText = (TextView) rootView;

    return new ItemJalrizaTagBinding((TextView) rootView, tagText);
  }
}
