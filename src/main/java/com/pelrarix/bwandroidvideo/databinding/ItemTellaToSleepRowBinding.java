/*
 * Wraps one inflated item_short_drama_sleep_row view tree: a LinearLayout root holding an
 * ImageView, sdslCheck, and two TextViews, sdslLabel and sdslValue. Both inflate overloads pass
 * the new root to bind. bind finds the three children by id in that order and throws a
 * NullPointerException naming the first missing id, so a returned binding always has all three
 * fields set.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemTellaToSleepRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sdslCheck;

  @NonNull
  public final TextView sdslLabel;

  @NonNull
  public final TextView sdslValue;

  private ItemTellaToSleepRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sdslCheck, @NonNull TextView sdslLabel, @NonNull TextView sdslValue) {
    this.rootView = rootView;
    this.sdslCheck = sdslCheck;
    this.sdslLabel = sdslLabel;
    this.sdslValue = sdslValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellaToSleepRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellaToSleepRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root can be added at most once, by addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_short_drama_sleep_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellaToSleepRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.sdslCheck;
      // The generic lookup casts to ImageView here, so a view with this id but of another class
      // throws ClassCastException rather than breaking out.
      ImageView sdslCheck = ViewBindings.findChildViewById(rootView, id);
      if (sdslCheck == null) {
        break missingId;
      }

      id = R.id.sdslLabel;
      TextView sdslLabel = ViewBindings.findChildViewById(rootView, id);
      if (sdslLabel == null) {
        break missingId;
      }

      id = R.id.sdslValue;
      TextView sdslValue = ViewBindings.findChildViewById(rootView, id);
      if (sdslValue == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three children are found, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new ItemTellaToSleepRowBinding((LinearLayout) rootView, sdslCheck, sdslLabel,
          sdslValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
