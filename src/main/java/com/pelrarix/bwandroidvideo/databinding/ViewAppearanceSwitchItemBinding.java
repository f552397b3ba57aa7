/*
 * Binds the view_appearance_switch_item layout: a LinearLayout root that holds an IosSwitchButton
 * and a title TextView. inflate creates the tree and delegates to bind. bind finds the two
 * children by ID and throws a NullPointerException with the missing ID's resource name if either
 * is absent. The root has no public field of its own and is reached through getRoot.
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
import com.pelrarix.bwandroidvideo.ui.common.widget.IosSwitchButton;

public final class ViewAppearanceSwitchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IosSwitchButton switchButton;

  @NonNull
  public final TextView switchTitle;

  private ViewAppearanceSwitchItemBinding(@NonNull LinearLayout rootView,
      @NonNull IosSwitchButton switchButton, @NonNull TextView switchTitle) {
    this.rootView = rootView;
    this.switchButton = switchButton;
    this.switchTitle = switchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppearanceSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppearanceSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false yields layout params from that parent while still
    // returning this item's root for binding.
    View root = inflater.inflate(R.layout.view_appearance_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppearanceSwitchItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.switch_button;
      // The result is cast to IosSwitchButton when assigned. A view with this ID of another class
      // throws ClassCastException instead of reporting a missing view.
      IosSwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switch_title;
      TextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only here, after both children are found.
      return new ViewAppearanceSwitchItemBinding((LinearLayout) rootView, switchButton, switchTitle);
    }
    // Example: if switch_title is missing, id still holds R.id.switch_title, and the message ends
    // with <package>:id/switch_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
