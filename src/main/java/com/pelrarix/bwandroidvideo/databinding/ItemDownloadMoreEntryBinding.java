/*
 * Binds the small item_download_more_entry layout, a ConstraintLayout root with an ImageView
 * more_box and a TextView more_text, through the same inflate-then-bind path: both inflate
 * overloads finish in bind, which looks up the two children once and throws if either is missing.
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

public final class ItemDownloadMoreEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreBox;

  @NonNull
  public final TextView moreText;

  private ItemDownloadMoreEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreBox, @NonNull TextView moreText) {
    this.rootView = rootView;
    this.moreBox = moreBox;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadMoreEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadMoreEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below only when
    // attachToParent is true, and a null parent with a true flag throws there.
    View root = inflater.inflate(R.layout.item_download_more_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadMoreEntryBinding bind(@NonNull View rootView) {
    int id;
    // more_box is checked first, so if both children are missing the exception names more_box.
    missingId: {
      id = R.id.more_box;
      ImageView moreBox = ViewBindings.findChildViewById(rootView, id);
      if (moreBox == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a prior check; another root type throws
      // ClassCastException.
      return new ItemDownloadMoreEntryBinding((ConstraintLayout) rootView, moreBox, moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
