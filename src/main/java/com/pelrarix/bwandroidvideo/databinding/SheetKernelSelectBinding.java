/*
 * Holds direct references to the list, the title and the root LinearLayout of the
 * sheet_kernel_select layout. Callers get an instance from inflate, which inflates the layout and
 * passes it to bind, or from bind on a view they already have. bind finds every required child
 * first and throws before building anything if one is absent.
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

public final class SheetKernelSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView kernelSheetList;

  /**
   * This is the same object as rootView. The layout's root carries this id itself, so bind casts
   * the root instead of searching its children.
   */
  @NonNull
  public final LinearLayout kernelSheetRoot;

  @NonNull
  public final TextView kernelSheetTitle;

  private SheetKernelSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView kernelSheetList, @NonNull LinearLayout kernelSheetRoot,
      @NonNull TextView kernelSheetTitle) {
    this.rootView = rootView;
    this.kernelSheetList = kernelSheetList;
    this.kernelSheetRoot = kernelSheetRoot;
    this.kernelSheetTitle = kernelSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetKernelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetKernelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // done by hand below. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.sheet_kernel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetKernelSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view in this order, and the code after the block reports that one.
    missingId: {
      id = R.id.kernelSheetList;
      RecyclerView kernelSheetList = ViewBindings.findChildViewById(rootView, id);
      if (kernelSheetList == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view handed to bind is not a LinearLayout.
      LinearLayout kernelSheetRoot = (LinearLayout) rootView;

      id = R.id.kernelSheetTitle;
      TextView kernelSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (kernelSheetTitle == null) {
        break missingId;
      }

      return new SheetKernelSelectBinding((LinearLayout) rootView, kernelSheetList,
          kernelSheetRoot, kernelSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
