/*
 * Binds the item_rating_picker_star layout: a LinearLayout root holding one star ImageView and a
 * CompactLineTextView tier label. inflate creates the tree and delegates to bind. bind finds the
 * star first and the tier second, building the binding only when both are found. Otherwise it
 * throws a NullPointerException carrying the resource name of the missing ID.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.CompactLineTextView;

public final class ItemRatingPickerStarBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ratingPickerStar;

  @NonNull
  public final CompactLineTextView ratingPickerTier;

  private ItemRatingPickerStarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ratingPickerStar, @NonNull CompactLineTextView ratingPickerTier) {
    this.rootView = rootView;
    this.ratingPickerStar = ratingPickerStar;
    this.ratingPickerTier = ratingPickerTier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingPickerStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingPickerStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params; attaching, which needs a non-null
    // parent, is done below.
    View root = inflater.inflate(R.layout.item_rating_picker_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingPickerStarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The star is searched before the tier, so a layout missing both reports rating_picker_star.
    // The tier lookup also needs the view to be a CompactLineTextView, else a ClassCastException
    // is thrown instead of this error.
    missingId: {
      id = R.id.rating_picker_star;
      ImageView ratingPickerStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingPickerStar == null) {
        break missingId;
      }

      id = R.id.rating_picker_tier;
      CompactLineTextView ratingPickerTier = ViewBindings.findChildViewById(rootView, id);
      if (ratingPickerTier == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new ItemRatingPickerStarBinding((LinearLayout) rootView, ratingPickerStar,
          ratingPickerTier);
    }
    // The full resource name of the ID that failed goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
