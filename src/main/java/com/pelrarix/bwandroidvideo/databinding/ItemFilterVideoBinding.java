/*
 * Binds the item_filter_video layout: a ConstraintLayout root holding cast, cover, cover
 * container, remarks and title views. The inflate overloads produce the view tree and hand it to
 * bind, which finds each child by ID and only then builds the binding with final fields. A layout
 * lacking any of the five children fails with a NullPointerException instead of returning a
 * partial binding.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemFilterVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cast;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final MaterialCardView coverContainer;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView title;

  private ItemFilterVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cast,
      @NonNull ImageView cover, @NonNull MaterialCardView coverContainer,
      @NonNull TextView remarks, @NonNull TextView title) {
    this.rootView = rootView;
    this.cast = cast;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.remarks = remarks;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params; a container
    // that receives the view later applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used here for layout params; adding the view by hand on the next line
    // keeps the returned view as the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_filter_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.cast;
      TextView cast = ViewBindings.findChildViewById(rootView, id);
      if (cast == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_container;
      MaterialCardView coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemFilterVideoBinding((ConstraintLayout) rootView, cast, cover, coverContainer,
          remarks, title);
    }
    // Reached only via break, so id still holds the lookup that failed; for example, if cover is
    // absent, the message names the cover ID even though cast was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
