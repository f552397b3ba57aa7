/*
 * Binds the sheet_short_drama_danmaku_settings layout by composing nested bindings, not bare
 * views. Four rows use ItemTellaToDanmakuSettingRowBinding and the header uses
 * ViewTellaToPanelHeaderBinding. bind finds each included view by id and hands it straight to that
 * child's bind. The parent binding is built only after all five children resolve. A missing
 * include throws with its resource name.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class SheetTellaToDanmakuSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a child binding, not a view. The row's own view is reached through that binding's
   * getRoot.
   */
  @NonNull
  public final ItemTellaToDanmakuSettingRowBinding sddArea;

  @NonNull
  public final ItemTellaToDanmakuSettingRowBinding sddFont;

  /**
   * The header is the only child using a different binding type from the four setting rows.
   */
  @NonNull
  public final ViewTellaToPanelHeaderBinding sddHeader;

  @NonNull
  public final ItemTellaToDanmakuSettingRowBinding sddOpacity;

  @NonNull
  public final ItemTellaToDanmakuSettingRowBinding sddSpeed;

  private SheetTellaToDanmakuSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTellaToDanmakuSettingRowBinding sddArea,
      @NonNull ItemTellaToDanmakuSettingRowBinding sddFont,
      @NonNull ViewTellaToPanelHeaderBinding sddHeader,
      @NonNull ItemTellaToDanmakuSettingRowBinding sddOpacity,
      @NonNull ItemTellaToDanmakuSettingRowBinding sddSpeed) {
    this.rootView = rootView;
    this.sddArea = sddArea;
    this.sddFont = sddFont;
    this.sddHeader = sddHeader;
    this.sddOpacity = sddOpacity;
    this.sddSpeed = sddSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetTellaToDanmakuSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetTellaToDanmakuSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the sheet's own root for bind. Adding it to the parent
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_short_drama_danmaku_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetTellaToDanmakuSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sddArea;
      // The include is fetched as a plain View because only the child binding's bind needs its
      // concrete type.
      View sddArea = ViewBindings.findChildViewById(rootView, id);
      if (sddArea == null) {
        break missingId;
      }
      // The child bind runs right after its view is found. Anything it throws propagates at once,
      // before later siblings are searched, and does not pass through the missing-id path below.
      ItemTellaToDanmakuSettingRowBinding binding_sddArea = ItemTellaToDanmakuSettingRowBinding.bind(sddArea);

      id = R.id.sddFont;
      View sddFont = ViewBindings.findChildViewById(rootView, id);
      if (sddFont == null) {
        break missingId;
      }
      ItemTellaToDanmakuSettingRowBinding binding_sddFont = ItemTellaToDanmakuSettingRowBinding.bind(sddFont);

      // Lookups follow field-name order, not on-screen order, so the header is checked third. If
      // sddArea and sddHeader are both missing, the message names sddArea.
      id = R.id.sddHeader;
      View sddHeader = ViewBindings.findChildViewById(rootView, id);
      if (sddHeader == null) {
        break missingId;
      }
      ViewTellaToPanelHeaderBinding binding_sddHeader = ViewTellaToPanelHeaderBinding.bind(sddHeader);

      id = R.id.sddOpacity;
      View sddOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sddOpacity == null) {
        break missingId;
      }
      ItemTellaToDanmakuSettingRowBinding binding_sddOpacity = ItemTellaToDanmakuSettingRowBinding.bind(sddOpacity);

      id = R.id.sddSpeed;
      View sddSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sddSpeed == null) {
        break missingId;
      }
      ItemTellaToDanmakuSettingRowBinding binding_sddSpeed = ItemTellaToDanmakuSettingRowBinding.bind(sddSpeed);

      // The root is cast only at construction. It must be a LinearLayout, or this throws
      // ClassCastException after all five children have been bound.
      return new SheetTellaToDanmakuSettingsBinding((LinearLayout) rootView, binding_sddArea,
          binding_sddFont, binding_sddHeader, binding_sddOpacity, binding_sddSpeed);
    }
    // This is reached only by a break. getResourceName gives the full name of the first include
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
