/*
 * Binds item_activity_page_image, whose only view is an ImageView that serves both as the root and
 * as the activityImage field. No child lookup is needed, so bind just rejects null and casts the
 * root.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

public final class ItemActivityPageImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * This refers to the same object as rootView and is exposed so callers can reach the image by
   * name.
   */
  @NonNull
  public final ImageView activityImage;

  private ItemActivityPageImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView activityImage) {
    this.rootView = rootView;
    this.activityImage = activityImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityPageImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityPageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activity_page_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityPageImageBinding bind(@NonNull View rootView) {
    // A cast of null does not fail, so without this check a null root would yield a binding that
    // holds nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an ImageView.
    ImageView activityImage = (ImageView) rootView;

    return new ItemActivityPageImageBinding((ImageView) rootView, activityImage);
  }
}
