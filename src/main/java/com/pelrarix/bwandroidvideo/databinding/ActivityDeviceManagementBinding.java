/*
 * Binds the activity_device_management layout's back icon, content frame, device list and top bar
 * frame to typed fields. The inflate overloads feed bind, which searches each child by ID and
 * reuses the root LinearLayout as deviceRoot. All fields are set by the private constructor only
 * after every lookup has succeeded. A missing view ends binding with an exception that names its
 * ID.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ActivityDeviceManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceBack;

  @NonNull
  public final FrameLayout deviceContent;

  @NonNull
  public final RecyclerView deviceList;

  /**
   * This field and rootView point to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout deviceRoot;

  @NonNull
  public final FrameLayout deviceTopBar;

  private ActivityDeviceManagementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceBack, @NonNull FrameLayout deviceContent,
      @NonNull RecyclerView deviceList, @NonNull LinearLayout deviceRoot,
      @NonNull FrameLayout deviceTopBar) {
    this.rootView = rootView;
    this.deviceBack = deviceBack;
    this.deviceContent = deviceContent;
    this.deviceList = deviceList;
    this.deviceRoot = deviceRoot;
    this.deviceTopBar = deviceTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets it supply layout parameters without attaching the
   * view. Attaching happens here instead, so a null parent with attachToParent true throws.
   */
  @NonNull
  public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManagementBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every search, so on a break it identifies exactly the view that was
    // not found.
    missingId: {
      id = R.id.device_back;
      ImageView deviceBack = ViewBindings.findChildViewById(rootView, id);
      if (deviceBack == null) {
        break missingId;
      }

      id = R.id.device_content;
      FrameLayout deviceContent = ViewBindings.findChildViewById(rootView, id);
      if (deviceContent == null) {
        break missingId;
      }

      id = R.id.device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      // The root needs no lookup and no null check. The cast fails with ClassCastException if the
      // root is not a LinearLayout, and device_top_bar is then never searched.
      LinearLayout deviceRoot = (LinearLayout) rootView;

      id = R.id.device_top_bar;
      FrameLayout deviceTopBar = ViewBindings.findChildViewById(rootView, id);
      if (deviceTopBar == null) {
        break missingId;
      }

      // deviceRoot and the cast rootView are the same object, passed in two parameters.
      return new ActivityDeviceManagementBinding((LinearLayout) rootView, deviceBack, deviceContent,
          deviceList, deviceRoot, deviceTopBar);
    }
    // If device_list is missing, id is R.id.device_list and the message ends in ":id/device_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
