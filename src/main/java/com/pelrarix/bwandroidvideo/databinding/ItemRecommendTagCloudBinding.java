/*
 * Holds typed references to the views of the item_recommend_tag_cloud layout: a LinearLayout root
 * holding a FlowLayout of tags and a toggle TextView. Both inflate overloads create the root
 * without attaching it, add it to the parent only when asked, and then pass it to bind. bind looks
 * up each required child by id and either builds the holder or throws.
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
import com.pelrarix.bwandroidvideo.ui.common.FlowLayout;

public final class ItemRecommendTagCloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout tags;

  @NonNull
  public final TextView toggle;

  private ItemRecommendTagCloudBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout tags,
      @NonNull TextView toggle) {
    this.rootView = rootView;
    this.tags = tags;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendTagCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTagCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachment happens on the next line. A null parent with attachToParent true therefore fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_recommend_tag_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendTagCloudBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tags;
      FlowLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.toggle;
      TextView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type fails
      // here with ClassCastException rather than with the missing-id exception.
      return new ItemRecommendTagCloudBinding((LinearLayout) rootView, tags, toggle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing toggle is reported by the name of R.id.toggle rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
