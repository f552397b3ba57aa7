/*
 * Binds item_device_account_status, a LinearLayout with a label TextView and a description
 * TextView, into final fields. inflate builds the view tree and passes it to bind. bind checks the
 * description first and then the label, and throws if either one is absent, so a returned binding
 * always holds both.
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

public final class ItemDeviceAccountStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceStatusDesc;

  @NonNull
  public final TextView deviceStatusLabel;

  private ItemDeviceAccountStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceStatusDesc, @NonNull TextView deviceStatusLabel) {
    this.rootView = rootView;
    this.deviceStatusDesc = deviceStatusDesc;
    this.deviceStatusLabel = deviceStatusLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceAccountStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceAccountStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and lets the optional addView below do the attaching, so bind receives the
    // layout root even when a parent is supplied.
    View root = inflater.inflate(R.layout.item_device_account_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceAccountStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.device_status_desc;
      TextView deviceStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusDesc == null) {
        break missingId;
      }

      id = R.id.device_status_label;
      TextView deviceStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusLabel == null) {
        break missingId;
      }

      // Both views were found by this point; the root cast fails if the layout's top element is
      // not a LinearLayout.
      return new ItemDeviceAccountStatusBinding((LinearLayout) rootView, deviceStatusDesc,
          deviceStatusLabel);
    }
    // getResourceName turns the numeric id into the package:id/name form, for example ending in
    // id/device_status_label when only the label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
