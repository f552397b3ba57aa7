/*
 * Wraps an inflated item_device_account_header layout in an object that holds its root
 * LinearLayout and six child views as final fields. Both inflate overloads end in bind, and bind
 * is also the entry point for a view that was inflated elsewhere. bind looks up the children in a
 * fixed order and stops at the first one it cannot find. So any instance that exists holds every
 * view, and callers can read the fields directly without null checks.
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
import com.pelrarix.bwandroidvideo.ui.common.calrivio.CalriVioView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemDeviceAccountHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView deviceHeaderAvatar;

  @NonNull
  public final ImageView deviceHeaderInfo;

  @NonNull
  public final TextView deviceHeaderName;

  @NonNull
  public final TextView deviceHeaderVipExpiry;

  @NonNull
  public final LinearLayout deviceHeaderVipRow;

  /**
   * Filled from the child with id device_header_vip_tag, so renaming that id in the layout breaks
   * this lookup even though the field name stays the same.
   */
  @NonNull
  public final CalriVioView deviceHeaderCalriVio;

  private ItemDeviceAccountHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView deviceHeaderAvatar, @NonNull ImageView deviceHeaderInfo,
      @NonNull TextView deviceHeaderName, @NonNull TextView deviceHeaderVipExpiry,
      @NonNull LinearLayout deviceHeaderVipRow, @NonNull CalriVioView deviceHeaderCalriVio) {
    this.rootView = rootView;
    this.deviceHeaderAvatar = deviceHeaderAvatar;
    this.deviceHeaderInfo = deviceHeaderInfo;
    this.deviceHeaderName = deviceHeaderName;
    this.deviceHeaderVipExpiry = deviceHeaderVipExpiry;
    this.deviceHeaderVipRow = deviceHeaderVipRow;
    this.deviceHeaderCalriVio = deviceHeaderCalriVio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceAccountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the layout_
    // attributes on the XML root are dropped until some container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceAccountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the returned view is the layout's
    // own root; with true the inflater would return the parent, and bind would search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.item_device_account_header, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; it attaches only after inflation, using the
      // LayoutParams that the parent produced above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceAccountHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.device_header_avatar;
      ShapeableImageView deviceHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (deviceHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.device_header_info;
      ImageView deviceHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceHeaderInfo == null) {
        break missingId;
      }

      id = R.id.device_header_name;
      TextView deviceHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (deviceHeaderName == null) {
        break missingId;
      }

      id = R.id.device_header_vip_expiry;
      TextView deviceHeaderVipExpiry = ViewBindings.findChildViewById(rootView, id);
      if (deviceHeaderVipExpiry == null) {
        break missingId;
      }

      id = R.id.device_header_vip_row;
      LinearLayout deviceHeaderVipRow = ViewBindings.findChildViewById(rootView, id);
      if (deviceHeaderVipRow == null) {
        break missingId;
      }

      id = R.id.device_header_vip_tag;
      CalriVioView deviceHeaderCalriVio = ViewBindings.findChildViewById(rootView, id);
      if (deviceHeaderCalriVio == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemDeviceAccountHeaderBinding((LinearLayout) rootView, deviceHeaderAvatar,
          deviceHeaderInfo, deviceHeaderName, deviceHeaderVipExpiry, deviceHeaderVipRow,
          deviceHeaderCalriVio);
    }
    // Reached only through a break, when id holds the first lookup that failed, in declaration
    // order; avatar is checked before name, so if both are absent only the avatar id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
