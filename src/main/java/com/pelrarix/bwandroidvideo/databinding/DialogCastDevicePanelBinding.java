/*
 * Gives typed access to the dialog_cast_device_panel layout: a root FrameLayout, a mask view and a
 * LinearLayout panel. inflate builds the tree and hands it to bind, which needs both children
 * present and throws a NullPointerException naming the first ID it could not find.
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

public final class DialogCastDevicePanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field, and any view
   * class carrying the ID passes bind.
   */
  @NonNull
  public final View castPanelMask;

  @NonNull
  public final LinearLayout castPanelPanel;

  /**
   * Same instance as rootView, exposed under the root's ID.
   */
  @NonNull
  public final FrameLayout castPanelRoot;

  private DialogCastDevicePanelBinding(@NonNull FrameLayout rootView,
      @NonNull View castPanelMask, @NonNull LinearLayout castPanelPanel,
      @NonNull FrameLayout castPanelRoot) {
    this.rootView = rootView;
    this.castPanelMask = castPanelMask;
    this.castPanelPanel = castPanelPanel;
    this.castPanelRoot = castPanelRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCastDevicePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCastDevicePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only shapes the root's layout params. Attaching is left to the addView
    // branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cast_device_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCastDevicePanelBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cast_panel_mask;
      // Searches only the descendants of rootView. If rootView itself carried this ID, it would
      // not be matched.
      View castPanelMask = ViewBindings.findChildViewById(rootView, id);
      if (castPanelMask == null) {
        break missingId;
      }

      id = R.id.cast_panel_panel;
      LinearLayout castPanelPanel = ViewBindings.findChildViewById(rootView, id);
      if (castPanelPanel == null) {
        break missingId;
      }

      FrameLayout castPanelRoot = (FrameLayout) rootView;

      return new DialogCastDevicePanelBinding((FrameLayout) rootView, castPanelMask,
          castPanelPanel, castPanelRoot);
    }
    // Reached only through a break, with id left at the failed lookup: cast_panel_mask if that
    // view was absent, otherwise cast_panel_panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
