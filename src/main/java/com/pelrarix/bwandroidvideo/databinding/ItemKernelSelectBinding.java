/*
 * Binds item_kernel_select, whose one bound view is the kernelItemName TextView under a
 * LinearLayout root. bind looks it up by id. If it is absent, bind leaves the labelled block and
 * throws a NullPointerException naming that id's resource; otherwise it builds the binding.
 * inflate inflates without attaching, adds the root to parent only when attachToParent is true,
 * and binds it.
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

/**
 * Views of item_kernel_select. Every view is required.
 */
public final class ItemKernelSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView kernelItemName;

  private ItemKernelSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView kernelItemName) {
    this.rootView = rootView;
    this.kernelItemName = kernelItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKernelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKernelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root rather than the
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.item_kernel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKernelSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.kernel_item_name;
      TextView kernelItemName = ViewBindings.findChildViewById(rootView, id);
      if (kernelItemName == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's root must be a LinearLayout.
      return new ItemKernelSelectBinding((LinearLayout) rootView, kernelItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
