/*
 * Exposes the item_more_speed_card layout as a LinearLayout root plus two TextViews found by ID.
 * Either inflate overload inflates the layout and passes it to bind, which can also bind an
 * existing view. bind checks the bottom text before the top one and throws a NullPointerException
 * naming whichever it first fails to find, so a returned binding holds both.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemMoreSpeedCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreSpeedCardBottom;

  @NonNull
  public final TextView moreSpeedCardTop;

  /**
   * Reached only from bind with both TextViews found.
   */
  private ItemMoreSpeedCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moreSpeedCardBottom, @NonNull TextView moreSpeedCardTop) {
    this.rootView = rootView;
    this.moreSpeedCardBottom = moreSpeedCardBottom;
    this.moreSpeedCardTop = moreSpeedCardTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreSpeedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreSpeedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this card's root; a true attachToParent
    // then adds it manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_more_speed_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreSpeedCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // With both children missing, id is left at more_speed_card_bottom, since that lookup runs
    // first.
    missingId: {
      id = R.id.more_speed_card_bottom;
      TextView moreSpeedCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (moreSpeedCardBottom == null) {
        break missingId;
      }

      id = R.id.more_speed_card_top;
      TextView moreSpeedCardTop = ViewBindings.findChildViewById(rootView, id);
      if (moreSpeedCardTop == null) {
        break missingId;
      }

      // The LinearLayout cast runs last and throws ClassCastException for another root class.
      return new ItemMoreSpeedCardBinding((LinearLayout) rootView, moreSpeedCardBottom,
          moreSpeedCardTop);
    }
    // getResourceName gives the ID a readable package:id/entry form for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
