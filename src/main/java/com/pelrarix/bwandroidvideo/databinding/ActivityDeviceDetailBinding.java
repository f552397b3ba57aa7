/*
 * Binds the activity_device_detail layout: a back icon, a remove action and five value text views.
 * Inflation goes through inflate into bind, which finds each child by ID in a fixed order. bind
 * also takes the root LinearLayout itself as deviceDetailRoot, and then builds the binding through
 * the private constructor. If any looked-up view is absent, no binding is returned and an
 * exception names the first such ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  /**
   * This is returned by getRoot and refers to the same object as deviceDetailRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceDetailBack;

  @NonNull
  public final TextView deviceDetailRemove;

  /**
   * This is the root layout itself, not a child, so it is always the same instance as rootView.
   */
  @NonNull
  public final LinearLayout deviceDetailRoot;

  @NonNull
  public final TextView deviceDetailValDevice;

  @NonNull
  public final TextView deviceDetailValIp;

  @NonNull
  public final TextView deviceDetailValLastActive;

  @NonNull
  public final TextView deviceDetailValPlace;

  @NonNull
  public final TextView deviceDetailValState;

  private ActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceDetailBack, @NonNull TextView deviceDetailRemove,
      @NonNull LinearLayout deviceDetailRoot, @NonNull TextView deviceDetailValDevice,
      @NonNull TextView deviceDetailValIp, @NonNull TextView deviceDetailValLastActive,
      @NonNull TextView deviceDetailValPlace, @NonNull TextView deviceDetailValState) {
    this.rootView = rootView;
    this.deviceDetailBack = deviceDetailBack;
    this.deviceDetailRemove = deviceDetailRemove;
    this.deviceDetailRoot = deviceDetailRoot;
    this.deviceDetailValDevice = deviceDetailValDevice;
    this.deviceDetailValIp = deviceDetailValIp;
    this.deviceDetailValLastActive = deviceDetailValLastActive;
    this.deviceDetailValPlace = deviceDetailValPlace;
    this.deviceDetailValState = deviceDetailValState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is never attached during inflation. It is added to parent afterwards only when
   * attachToParent is true, and that requires a non-null parent.
   */
  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. The order only affects which ID is reported when several views are
   * missing.
   */
  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Breaking from this block skips the constructor and falls through to the error path, with id
    // left at the failed lookup.
    missingId: {
      id = R.id.device_detail_back;
      ImageView deviceDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailBack == null) {
        break missingId;
      }

      id = R.id.device_detail_remove;
      TextView deviceDetailRemove = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailRemove == null) {
        break missingId;
      }

      // The root is taken by casting rather than by lookup, so it needs no null check and id is
      // not changed. A non-LinearLayout root throws ClassCastException here, before the value
      // views are searched.
      LinearLayout deviceDetailRoot = (LinearLayout) rootView;

      id = R.id.device_detail_val_device;
      TextView deviceDetailValDevice = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailValDevice == null) {
        break missingId;
      }

      id = R.id.device_detail_val_ip;
      TextView deviceDetailValIp = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailValIp == null) {
        break missingId;
      }

      id = R.id.device_detail_val_last_active;
      TextView deviceDetailValLastActive = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailValLastActive == null) {
        break missingId;
      }

      id = R.id.device_detail_val_place;
      TextView deviceDetailValPlace = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailValPlace == null) {
        break missingId;
      }

      id = R.id.device_detail_val_state;
      TextView deviceDetailValState = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailValState == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so both root parameters receive the same
      // object.
      return new ActivityDeviceDetailBinding((LinearLayout) rootView, deviceDetailBack,
          deviceDetailRemove, deviceDetailRoot, deviceDetailValDevice, deviceDetailValIp,
          deviceDetailValLastActive, deviceDetailValPlace, deviceDetailValState);
    }
    // For example, if only device_detail_val_state is missing, the six earlier steps pass and the
    // message ends in ":id/device_detail_val_state".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
