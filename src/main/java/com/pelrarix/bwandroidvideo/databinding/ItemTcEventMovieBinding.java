/*
 * Inflates item_tc_event_movie and binds three required text views under a LinearLayout root.
 * inflate delegates to bind after creating the tree, and bind returns a binding only if each of
 * the three is found.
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

/**
 * Views of item_tc_event_movie. Every view is required.
 */
public final class ItemTcEventMovieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other two text fields, it refers to a view inside the tree returned by getRoot, not a
   * copy.
   */
  @NonNull
  public final TextView tcEmDuration;

  @NonNull
  public final TextView tcEmTag;

  @NonNull
  public final TextView tcEmTitle;

  private ItemTcEventMovieBinding(@NonNull LinearLayout rootView, @NonNull TextView tcEmDuration, @NonNull TextView tcEmTag, @NonNull TextView tcEmTitle) {
    this.rootView = rootView;
    this.tcEmDuration = tcEmDuration;
    this.tcEmTag = tcEmTag;
    this.tcEmTitle = tcEmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTcEventMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTcEventMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; with true and a
    // parent it would return the parent instead.
    View root = inflater.inflate(R.layout.item_tc_event_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTcEventMovieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tc_em_duration;
      TextView tcEmDuration = ViewBindings.findChildViewById(rootView, id);
      if (tcEmDuration == null) {
        break missingId;
      }

      id = R.id.tc_em_tag;
      TextView tcEmTag = ViewBindings.findChildViewById(rootView, id);
      if (tcEmTag == null) {
        break missingId;
      }

      // Example: with tc_em_duration and tc_em_tag found but tc_em_title absent, the message reads
      // "Missing required view with ID: " followed by the name ending in id/tc_em_title.
      id = R.id.tc_em_title;
      TextView tcEmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tcEmTitle == null) {
        break missingId;
      }

      return new ItemTcEventMovieBinding((LinearLayout) rootView, tcEmDuration, tcEmTag, tcEmTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
