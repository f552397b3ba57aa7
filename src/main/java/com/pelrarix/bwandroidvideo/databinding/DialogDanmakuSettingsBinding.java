/*
 * Gives typed access to the controls of a danmaku settings dialog whose root is a FrameLayout:
 * labels, two IosSwitchButton toggles, two mode labels, a slider row, a mask and a ScrollView
 * panel. Inflation goes through the two inflate overloads into bind. bind finds each child by ID
 * below the root, stops at the first one absent, and otherwise builds the holder through the
 * private constructor. The instance holds only final references, and getRoot and
 * danmakuSettingsRoot are the same view.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.IosSwitchButton;

public final class DialogDanmakuSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView danmakuSettingsClose;

  @NonNull
  public final IosSwitchButton danmakuSettingsColoredSwitch;

  @NonNull
  public final View danmakuSettingsMask;

  @NonNull
  public final TextView danmakuSettingsModeFeatured;

  @NonNull
  public final TextView danmakuSettingsModeFull;

  @NonNull
  public final ScrollView danmakuSettingsPanel;

  @NonNull
  public final TextView danmakuSettingsReset;

  /**
   * Filled by casting the root in bind, so it is never looked up by ID and is identical to what
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout danmakuSettingsRoot;

  @NonNull
  public final LinearLayout danmakuSettingsSliderRow;

  @NonNull
  public final TextView danmakuSettingsTitle;

  @NonNull
  public final IosSwitchButton danmakuSettingsTopSwitch;

  /**
   * Only bind calls this, after every lookup has returned non-null, which keeps the NonNull
   * annotations on the fields true.
   */
  private DialogDanmakuSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView danmakuSettingsClose,
      @NonNull IosSwitchButton danmakuSettingsColoredSwitch, @NonNull View danmakuSettingsMask,
      @NonNull TextView danmakuSettingsModeFeatured, @NonNull TextView danmakuSettingsModeFull,
      @NonNull ScrollView danmakuSettingsPanel, @NonNull TextView danmakuSettingsReset,
      @NonNull FrameLayout danmakuSettingsRoot, @NonNull LinearLayout danmakuSettingsSliderRow,
      @NonNull TextView danmakuSettingsTitle,
      @NonNull IosSwitchButton danmakuSettingsTopSwitch) {
    this.rootView = rootView;
    this.danmakuSettingsClose = danmakuSettingsClose;
    this.danmakuSettingsColoredSwitch = danmakuSettingsColoredSwitch;
    this.danmakuSettingsMask = danmakuSettingsMask;
    this.danmakuSettingsModeFeatured = danmakuSettingsModeFeatured;
    this.danmakuSettingsModeFull = danmakuSettingsModeFull;
    this.danmakuSettingsPanel = danmakuSettingsPanel;
    this.danmakuSettingsReset = danmakuSettingsReset;
    this.danmakuSettingsRoot = danmakuSettingsRoot;
    this.danmakuSettingsSliderRow = danmakuSettingsSliderRow;
    this.danmakuSettingsTitle = danmakuSettingsTitle;
    this.danmakuSettingsTopSwitch = danmakuSettingsTopSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDanmakuSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets the root receive layout parameters from
   * parent, and addView then attaches when asked. A null parent works only with attachToParent
   * false; otherwise addView throws NullPointerException.
   */
  @NonNull
  public static DialogDanmakuSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_danmaku_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDanmakuSettingsBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing ID is reported.
    int id;
    // id is overwritten before each lookup, so when a check breaks out, id names the view that
    // failed. For a layout missing only danmakuSettingsTitle, the eight earlier lookups pass and
    // id ends as R.id.danmakuSettingsTitle.
    missingId: {
      id = R.id.danmakuSettingsClose;
      TextView danmakuSettingsClose = ViewBindings.findChildViewById(rootView, id);
      if (danmakuSettingsClose == null) {
        break missingId;
      }

      id = R.id.danmakuSettingsColoredSwitch;
      // The generic lookup takes its type from this declaration, so a view with this ID that is
      // not an IosSwitchButton fails with ClassCastException rather than the missing-view error.
      IosSwitchButton danmakuSettingsColoredSwitch = ViewBindings.findChildViewById(rootView, id);
      if (danmakuSettingsColoredSwitch == null) {
        break missingId;
      }

      id = R.id.danmakuSettingsMask;
      View danmakuSettingsMask = ViewBindings.findChildViewById(rootView, id);
      if (danmakuSettingsMask == null) {
        break missingId;
      }

      id = R.id.danmakuSettingsModeFeatured;
      TextView danmakuSettingsModeFeatured = ViewBindings.findChildViewById(rootView, id);
      if (danmakuSettingsModeFeatured == null) {
        break missingId;
      }

      id = R.id.danmakuSettingsModeFull;
      TextView danmakuSettingsModeFull = ViewBindings.findChildViewById(rootView, id);
      if (danmakuSettingsModeFull == null) {
        break missingId;
      }

      id = R.id.danmakuSettingsPanel;
      // Typed as ScrollView, so the layout must use that class, or a subclass of it, for this ID.
      ScrollView danmakuSettingsPanel = ViewBindings.findChildViewById(rootView, id);
      if (danmakuSettingsPanel == null) {
        break missingId;
      }

      id = R.id.danmakuSettingsReset;
      TextView danmakuSettingsReset = ViewBindings.findChildViewById(rootView, id);
      if (danmakuSettingsReset == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only the root's descendants.
      // No ID is set, since a cast cannot break out of the block.
      FrameLayout danmakuSettingsRoot = (FrameLayout) rootView;

      id = R.id.danmakuSettingsSliderRow;
      LinearLayout danmakuSettingsSliderRow = ViewBindings.findChildViewById(rootView, id);
      if (danmakuSettingsSliderRow == null) {
        break missingId;
      }

      id = R.id.danmakuSettingsTitle;
      TextView danmakuSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (danmakuSettingsTitle == null) {
        break missingId;
      }

      id = R.id.danmakuSettingsTopSwitch;
      IosSwitchButton danmakuSettingsTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (danmakuSettingsTopSwitch == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as danmakuSettingsRoot.
      return new DialogDanmakuSettingsBinding((FrameLayout) rootView, danmakuSettingsClose,
          danmakuSettingsColoredSwitch, danmakuSettingsMask, danmakuSettingsModeFeatured,
          danmakuSettingsModeFull, danmakuSettingsPanel, danmakuSettingsReset, danmakuSettingsRoot,
          danmakuSettingsSliderRow, danmakuSettingsTitle, danmakuSettingsTopSwitch);
    }
    // Reached only through a break; getResourceName maps the stored ID to its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
