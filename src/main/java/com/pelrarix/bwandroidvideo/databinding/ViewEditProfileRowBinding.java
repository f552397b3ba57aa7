/*
 * Wraps the view_edit_profile_row layout and gives typed references to its avatar, chevron, title
 * and value children. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order, casts the root to ConstraintLayout and builds the instance, whose final fields
 * never change after that. A missing child stops bind with a NullPointerException that names the
 * first absent id.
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

public final class ViewEditProfileRowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView epRowAvatar;

  @NonNull
  public final ImageView epRowChevron;

  @NonNull
  public final TextView epRowTitle;

  @NonNull
  public final TextView epRowValue;

  private ViewEditProfileRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView epRowAvatar, @NonNull ImageView epRowChevron, @NonNull TextView epRowTitle,
      @NonNull TextView epRowValue) {
    this.rootView = rootView;
    this.epRowAvatar = epRowAvatar;
    this.epRowChevron = epRowChevron;
    this.epRowTitle = epRowTitle;
    this.epRowValue = epRowValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditProfileRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditProfileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so parent only supplies
    // layout params here and the add happens on the next lines; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_edit_profile_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditProfileRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.ep_row_avatar;
      ImageView epRowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (epRowAvatar == null) {
        break missingId;
      }

      id = R.id.ep_row_chevron;
      ImageView epRowChevron = ViewBindings.findChildViewById(rootView, id);
      if (epRowChevron == null) {
        break missingId;
      }

      id = R.id.ep_row_title;
      TextView epRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (epRowTitle == null) {
        break missingId;
      }

      id = R.id.ep_row_value;
      TextView epRowValue = ViewBindings.findChildViewById(rootView, id);
      if (epRowValue == null) {
        break missingId;
      }

      return new ViewEditProfileRowBinding((ConstraintLayout) rootView, epRowAvatar, epRowChevron,
          epRowTitle, epRowValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
