/*
 * Gives typed access to the region picker layout: a cancel TextView, a done TextView and a
 * RecyclerView list. inflate builds the layout and then calls bind, which finds the three children
 * by id in that order and fails on the first one that is missing. The root is exposed twice,
 * through getRoot and through the rpRoot field, and both refer to the same LinearLayout.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ActivityRegionPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rpCancel;

  @NonNull
  public final TextView rpDone;

  @NonNull
  public final RecyclerView rpList;

  @NonNull
  public final LinearLayout rpRoot;

  private ActivityRegionPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView rpCancel,
      @NonNull TextView rpDone, @NonNull RecyclerView rpList, @NonNull LinearLayout rpRoot) {
    this.rootView = rootView;
    this.rpCancel = rpCancel;
    this.rpDone = rpDone;
    this.rpList = rpList;
    this.rpRoot = rpRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the root itself for bind. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_region_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegionPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being searched, so a break carries the missing view's id to the
    // exception message below.
    missingId: {
      id = R.id.rp_cancel;
      TextView rpCancel = ViewBindings.findChildViewById(rootView, id);
      if (rpCancel == null) {
        break missingId;
      }

      id = R.id.rp_done;
      TextView rpDone = ViewBindings.findChildViewById(rootView, id);
      if (rpDone == null) {
        break missingId;
      }

      id = R.id.rp_list;
      RecyclerView rpList = ViewBindings.findChildViewById(rootView, id);
      if (rpList == null) {
        break missingId;
      }

      // rpRoot needs no lookup because it is the root itself. The same object is passed as both
      // rootView and rpRoot.
      LinearLayout rpRoot = (LinearLayout) rootView;

      return new ActivityRegionPickerBinding((LinearLayout) rootView, rpCancel, rpDone, rpList,
          rpRoot);
    }
    // getResourceName turns the numeric id into its full name for the message. If the id has no
    // resource name, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
