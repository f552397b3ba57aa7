/*
 * Binds a profile card entry, a LinearLayout root with a title and a subtitle text view. inflate
 * builds the layout detached, optionally adds it to a parent, and then calls bind. bind looks up
 * the subtitle before the title and throws a NullPointerException that names whichever ID is
 * missing first.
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

public final class ViewProfileCardEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView entrySubtitle;

  @NonNull
  public final TextView entryTitle;

  private ViewProfileCardEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView entrySubtitle, @NonNull TextView entryTitle) {
    this.rootView = rootView;
    this.entrySubtitle = entrySubtitle;
    this.entryTitle = entryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileCardEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileCardEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the caller's attachToParent choice alone decides whether the
    // view is added below.
    View root = inflater.inflate(R.layout.view_profile_card_entry, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileCardEntryBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so a break leaves the missing ID available for the error
    // message.
    int id;
    missingId: {
      id = R.id.entry_subtitle;
      TextView entrySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (entrySubtitle == null) {
        break missingId;
      }

      id = R.id.entry_title;
      TextView entryTitle = ViewBindings.findChildViewById(rootView, id);
      if (entryTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws a
      // ClassCastException.
      return new ViewProfileCardEntryBinding((LinearLayout) rootView, entrySubtitle, entryTitle);
    }
    // For example, if entry_title is not found, this resolves R.id.entry_title to its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
