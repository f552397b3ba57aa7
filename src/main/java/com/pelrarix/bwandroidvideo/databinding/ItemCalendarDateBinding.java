/*
 * Binds item_calendar_date, a FrameLayout root that holds a selectionIndicator view and a weekday
 * TextView. Both inflate overloads end in bind, which finds the two children under the root and
 * throws with the name of the first missing id, so a constructed binding never holds null.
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

public final class ItemCalendarDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view class at this id is accepted.
   */
  @NonNull
  public final View selectionIndicator;

  @NonNull
  public final TextView weekday;

  private ItemCalendarDateBinding(@NonNull FrameLayout rootView,
      @NonNull View selectionIndicator, @NonNull TextView weekday) {
    this.rootView = rootView;
    this.selectionIndicator = selectionIndicator;
    this.weekday = weekday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_calendar_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // selectionIndicator is looked up before weekday, so if both are missing the exception names
    // selectionIndicator.
    missingId: {
      id = R.id.selectionIndicator;
      View selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      id = R.id.weekday;
      TextView weekday = ViewBindings.findChildViewById(rootView, id);
      if (weekday == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemCalendarDateBinding((FrameLayout) rootView, selectionIndicator, weekday);
    }
    // Example: if weekday is absent, the message reads "Missing required view with ID: " followed
    // by its full name, in package:id/weekday form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
