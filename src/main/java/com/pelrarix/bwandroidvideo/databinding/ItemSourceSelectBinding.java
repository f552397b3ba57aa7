/*
 * Wraps one inflated item_source_select view tree and exposes its two TextViews and its
 * FrameLayout root as typed fields. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so every instance holds non-null references that were found
 * once, at creation. If a required child id is absent, bind throws a NullPointerException carrying
 * that id's resource name instead of returning.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemSourceSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sourceItemCount;

  @NonNull
  public final TextView sourceItemName;

  @NonNull
  public final FrameLayout sourceItemRoot;

  private ItemSourceSelectBinding(@NonNull FrameLayout rootView, @NonNull TextView sourceItemCount,
      @NonNull TextView sourceItemName, @NonNull FrameLayout sourceItemRoot) {
    this.rootView = rootView;
    this.sourceItemCount = sourceItemCount;
    this.sourceItemName = sourceItemName;
    this.sourceItemRoot = sourceItemRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSourceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSourceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching happens
    // through addView, which throws NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.item_source_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSourceSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.sourceItemCount;
      TextView sourceItemCount = ViewBindings.findChildViewById(rootView, id);
      if (sourceItemCount == null) {
        break missingId;
      }

      id = R.id.sourceItemName;
      TextView sourceItemName = ViewBindings.findChildViewById(rootView, id);
      if (sourceItemName == null) {
        break missingId;
      }

      // sourceItemRoot is the same object as rootView, and a root that is not a FrameLayout fails
      // with ClassCastException here.
      FrameLayout sourceItemRoot = (FrameLayout) rootView;

      return new ItemSourceSelectBinding((FrameLayout) rootView, sourceItemCount, sourceItemName,
          sourceItemRoot);
    }
    // Reached only through a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
