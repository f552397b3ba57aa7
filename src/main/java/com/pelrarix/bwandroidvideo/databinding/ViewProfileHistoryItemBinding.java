/*
 * Binds a history item row: a LinearLayout holding a title and a ConstraintLayout cover container,
 * plus a cover image, two plain progress views, and an update shade with its text. inflate creates
 * the row detached and optionally appends it to a parent. bind resolves the seven children in
 * field order, stops at the first missing ID and throws a NullPointerException with its resource
 * name, and otherwise casts the root to LinearLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewProfileHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ConstraintLayout coverContainer;

  /**
   * Typed as a plain View, so any view type under progress_bg binds, but callers get only the base
   * View API through it.
   */
  @NonNull
  public final View progressBg;

  /**
   * A plain View like progressBg, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View progressFg;

  @NonNull
  public final TextView title;

  /**
   * A plain View, unlike updateText, which must be a TextView.
   */
  @NonNull
  public final View updateShade;

  @NonNull
  public final TextView updateText;

  private ViewProfileHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover,
      @NonNull ConstraintLayout coverContainer, @NonNull View progressBg, @NonNull View progressFg,
      @NonNull TextView title, @NonNull View updateShade, @NonNull TextView updateText) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.progressBg = progressBg;
    this.progressFg = progressFg;
    this.title = title;
    this.updateShade = updateShade;
    this.updateText = updateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, parent must be non-null, because the view is
    // added to it just below.
    View root = inflater.inflate(R.layout.view_profile_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileHistoryItemBinding bind(@NonNull View rootView) {
    // The ID currently being looked up. After a break, it identifies the missing view.
    int id;
    // All seven lookups share the single error path below. For example, if title is missing, the
    // block is left with id equal to R.id.title, and the four views already found are discarded.
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_container;
      ConstraintLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      View progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.progress_fg;
      View progressFg = ViewBindings.findChildViewById(rootView, id);
      if (progressFg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_shade;
      View updateShade = ViewBindings.findChildViewById(rootView, id);
      if (updateShade == null) {
        break missingId;
      }

      id = R.id.update_text;
      TextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the row's root is any
      // other view type.
      return new ViewProfileHistoryItemBinding((LinearLayout) rootView, cover, coverContainer,
          progressBg, progressFg, title, updateShade, updateText);
    }
    // Converts the missing numeric ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
