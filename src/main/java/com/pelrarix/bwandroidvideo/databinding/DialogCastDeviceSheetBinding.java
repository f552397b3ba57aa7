/*
 * Exposes the dialog_cast_device_sheet layout as typed fields for its mask view, its LinearLayout
 * panel and its root FrameLayout. Both inflate paths end in bind. bind resolves the two children
 * by ID in order and raises a NullPointerException naming the first absent one, so a returned
 * binding never holds a null field.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class DialogCastDeviceSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so bind accepts whatever view class carries cast_sheet_mask.
   */
  @NonNull
  public final View castSheetMask;

  @NonNull
  public final LinearLayout castSheetPanel;

  /**
   * Points at rootView itself rather than at a found child.
   */
  @NonNull
  public final FrameLayout castSheetRoot;

  private DialogCastDeviceSheetBinding(@NonNull FrameLayout rootView,
      @NonNull View castSheetMask, @NonNull LinearLayout castSheetPanel,
      @NonNull FrameLayout castSheetRoot) {
    this.rootView = rootView;
    this.castSheetMask = castSheetMask;
    this.castSheetPanel = castSheetPanel;
    this.castSheetRoot = castSheetRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCastDeviceSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCastDeviceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout params. It is then added to
    // parent only if attachToParent is true, and that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_cast_device_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCastDeviceSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cast_sheet_mask;
      View castSheetMask = ViewBindings.findChildViewById(rootView, id);
      if (castSheetMask == null) {
        break missingId;
      }

      // Runs only after the mask lookup succeeded, so a null here makes the error name
      // cast_sheet_panel.
      id = R.id.cast_sheet_panel;
      LinearLayout castSheetPanel = ViewBindings.findChildViewById(rootView, id);
      if (castSheetPanel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. This failure is separate from
      // the missing-view path below.
      FrameLayout castSheetRoot = (FrameLayout) rootView;

      return new DialogCastDeviceSheetBinding((FrameLayout) rootView, castSheetMask, castSheetPanel,
          castSheetRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
