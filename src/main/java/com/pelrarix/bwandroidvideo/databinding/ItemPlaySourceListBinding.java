/*
 * Binds the item_play_source_list layout: a LinearLayout root holding two TextViews that bind
 * finds by ID. Both inflate overloads inflate the layout and end in bind, which throws a
 * NullPointerException naming the first missing child and otherwise returns an instance with
 * final, non-null fields.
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

public final class ItemPlaySourceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playSourceCount;

  @NonNull
  public final TextView playSourceName;

  /**
   * Used only by bind after both lookups return non-null.
   */
  private ItemPlaySourceListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playSourceCount, @NonNull TextView playSourceName) {
    this.rootView = rootView;
    this.playSourceCount = playSourceCount;
    this.playSourceName = playSourceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaySourceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaySourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; when attachToParent is true the root
    // is added below and parent must be non-null.
    View root = inflater.inflate(R.layout.item_play_source_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaySourceListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The count lookup runs first, so with both children absent id ends at play_source_count.
    missingId: {
      id = R.id.play_source_count;
      TextView playSourceCount = ViewBindings.findChildViewById(rootView, id);
      if (playSourceCount == null) {
        break missingId;
      }

      id = R.id.play_source_name;
      TextView playSourceName = ViewBindings.findChildViewById(rootView, id);
      if (playSourceName == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when the root is any other class.
      return new ItemPlaySourceListBinding((LinearLayout) rootView, playSourceCount, playSourceName);
    }
    // Turns the missing int ID into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
