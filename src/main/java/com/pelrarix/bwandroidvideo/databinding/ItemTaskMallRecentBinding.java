/*
 * Wraps one inflated item_task_mall_recent view tree: a LinearLayout root holding two TextViews,
 * tcRrText and tcRrTime. The inflate overloads create the tree and pass its root to bind. bind
 * finds both children by id and throws a NullPointerException naming the first missing one, so a
 * returned binding always has both fields set.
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

public final class ItemTaskMallRecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tcRrText;

  @NonNull
  public final TextView tcRrTime;

  private ItemTaskMallRecentBinding(@NonNull LinearLayout rootView, @NonNull TextView tcRrText,
      @NonNull TextView tcRrTime) {
    this.rootView = rootView;
    this.tcRrText = tcRrText;
    this.tcRrTime = tcRrTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskMallRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskMallRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true, the root is added once
    // by addView.
    View root = inflater.inflate(R.layout.item_task_mall_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskMallRecentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // tcRrText is checked before tcRrTime, so when both are missing the message names tcRrText.
    missingId: {
      id = R.id.tcRrText;
      TextView tcRrText = ViewBindings.findChildViewById(rootView, id);
      if (tcRrText == null) {
        break missingId;
      }

      id = R.id.tcRrTime;
      TextView tcRrTime = ViewBindings.findChildViewById(rootView, id);
      if (tcRrTime == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is of
      // another type.
      return new ItemTaskMallRecentBinding((LinearLayout) rootView, tcRrText, tcRrTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
