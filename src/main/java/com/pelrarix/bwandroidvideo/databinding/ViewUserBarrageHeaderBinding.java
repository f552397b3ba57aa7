/*
 * Binds view_user_barrage_header, with a LinearLayout as the root, and exposes a count text, an
 * empty-state view and a title text. Both inflate methods produce the root and pass it to bind.
 * bind looks up the three children in order and either builds the instance or throws naming the
 * first one missing.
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
 * Views of view_user_barrage_header. Every view is required.
 */
public final class ViewUserBarrageHeaderBinding implements ViewBinding {
  /**
   * This is the root handed to bind. The cast to LinearLayout in bind fails if the layout's root
   * is of another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barrageHeadCount;

  @NonNull
  public final View barrageHeadEmpty;

  @NonNull
  public final TextView barrageHeadTitle;

  private ViewUserBarrageHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView barrageHeadCount, @NonNull View barrageHeadEmpty, @NonNull TextView barrageHeadTitle) {
    this.rootView = rootView;
    this.barrageHeadCount = barrageHeadCount;
    this.barrageHeadEmpty = barrageHeadEmpty;
    this.barrageHeadTitle = barrageHeadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserBarrageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the header is inflated detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserBarrageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is done by addView below. That call needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_user_barrage_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserBarrageHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The order is count, then empty, then title. A break leaves id on the first of these that was
    // not found.
    missingId: {
      id = R.id.barrage_head_count;
      // The count must be a TextView. A view of another type with this id throws
      // ClassCastException here, not at the null check.
      TextView barrageHeadCount = ViewBindings.findChildViewById(rootView, id);
      if (barrageHeadCount == null) {
        break missingId;
      }

      id = R.id.barrage_head_empty;
      View barrageHeadEmpty = ViewBindings.findChildViewById(rootView, id);
      if (barrageHeadEmpty == null) {
        break missingId;
      }

      id = R.id.barrage_head_title;
      TextView barrageHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrageHeadTitle == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before any cast problem with the root.
      return new ViewUserBarrageHeaderBinding((LinearLayout) rootView, barrageHeadCount, barrageHeadEmpty, barrageHeadTitle);
    }
    // The id is turned into its resource name. For example, a header without barrage_head_title
    // fails after the first two lookups pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
