/*
 * Wraps the item_cast_device layout in a typed holder that exposes its icon and two text views
 * under a LinearLayout root. Both inflate overloads end in bind, and bind can also take a view
 * that was inflated elsewhere. bind resolves every child once and throws if any is absent, so the
 * public fields are ready to use without null checks.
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

public final class ItemCastDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView castDeviceIcon;

  @NonNull
  public final TextView castDeviceKind;

  @NonNull
  public final TextView castDeviceName;

  private ItemCastDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView castDeviceIcon,
      @NonNull TextView castDeviceKind, @NonNull TextView castDeviceName) {
    this.rootView = rootView;
    this.castDeviceIcon = castDeviceIcon;
    this.castDeviceKind = castDeviceKind;
    this.castDeviceName = castDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCastDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCastDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root instead of the parent, while a given parent
    // still supplies layout params. Attaching happens by hand below, so bind always receives the
    // item root. Because parent is dereferenced when attachToParent is true, a parent must be
    // supplied in that case.
    View root = inflater.inflate(R.layout.item_cast_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCastDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the latest lookup, so leaving the block on a null result lets the
    // exception name exactly that view.
    missingId: {
      id = R.id.cast_device_icon;
      ImageView castDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (castDeviceIcon == null) {
        break missingId;
      }

      id = R.id.cast_device_kind;
      TextView castDeviceKind = ViewBindings.findChildViewById(rootView, id);
      if (castDeviceKind == null) {
        break missingId;
      }

      id = R.id.cast_device_name;
      TextView castDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (castDeviceName == null) {
        break missingId;
      }

      return new ItemCastDeviceBinding((LinearLayout) rootView, castDeviceIcon, castDeviceKind,
          castDeviceName);
    }
    // Example: the icon is found but cast_device_kind is not, so id is R.id.cast_device_kind and
    // the message ends in "id/cast_device_kind".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
