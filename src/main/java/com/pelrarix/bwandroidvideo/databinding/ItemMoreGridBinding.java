/*
 * Binds the item_more_grid layout, whose root is a LinearLayout with two children looked up by ID.
 * Both inflate overloads lead to bind, which throws a NullPointerException naming the first child
 * it cannot find and otherwise returns an instance with final, non-null fields.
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

public final class ItemMoreGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moreGridIcon;

  @NonNull
  public final TextView moreGridLabel;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private ItemMoreGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView moreGridIcon,
      @NonNull TextView moreGridLabel) {
    this.rootView = rootView;
    this.moreGridIcon = moreGridIcon;
    this.moreGridLabel = moreGridLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated root, not the parent; parent, when given,
    // only supplies layout parameters, and a true attachToParent requires it to be non-null.
    View root = inflater.inflate(R.layout.item_more_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreGridBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Icon is checked first, so if both children are absent the message names more_grid_icon.
    missingId: {
      id = R.id.more_grid_icon;
      ImageView moreGridIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreGridIcon == null) {
        break missingId;
      }

      id = R.id.more_grid_label;
      TextView moreGridLabel = ViewBindings.findChildViewById(rootView, id);
      if (moreGridLabel == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root class, and only after
      // both children are found.
      return new ItemMoreGridBinding((LinearLayout) rootView, moreGridIcon, moreGridLabel);
    }
    // Builds the full resource name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
