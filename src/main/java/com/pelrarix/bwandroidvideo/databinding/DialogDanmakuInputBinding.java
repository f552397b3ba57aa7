/*
 * Exposes the dialog_danmaku_input layout as eleven typed fields. They cover the root FrameLayout,
 * a mask view, a ScrollView panel, a LinearLayout panel stack, LinearLayouts for the bar and the
 * bottom, a field-container FrameLayout, an EditText, a frame-preview image, a palette image and a
 * send label. Instances come only from bind, reached directly or through the inflate overloads,
 * and the private constructor just stores the views. bind performs ten ID lookups in a fixed order
 * and throws a NullPointerException naming the first one that returns null. Otherwise the binding
 * holds every view and stays tied to that one tree.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class DialogDanmakuInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout danmakuInputBar;

  @NonNull
  public final LinearLayout danmakuInputBottom;

  @NonNull
  public final EditText danmakuInputEdit;

  @NonNull
  public final FrameLayout danmakuInputFieldContainer;

  @NonNull
  public final ImageView danmakuInputFramePreview;

  @NonNull
  public final View danmakuInputMask;

  @NonNull
  public final ImageView danmakuInputPalette;

  /**
   * Typed as ScrollView, so the lookup's result is cast to that class on assignment. If the view
   * with danmaku_input_panel has another class, bind fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ScrollView danmakuInputPanel;

  @NonNull
  public final LinearLayout danmakuInputPanelStack;

  /**
   * Same object as rootView. It is assigned from the cast root and never looked up.
   */
  @NonNull
  public final FrameLayout danmakuInputRoot;

  @NonNull
  public final TextView danmakuInputSend;

  /**
   * Argument order must match the call in bind. Several parameters share a type, three
   * LinearLayout and two ImageView, so a swapped pair would still compile and bind the wrong
   * views.
   */
  private DialogDanmakuInputBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout danmakuInputBar, @NonNull LinearLayout danmakuInputBottom,
      @NonNull EditText danmakuInputEdit, @NonNull FrameLayout danmakuInputFieldContainer,
      @NonNull ImageView danmakuInputFramePreview, @NonNull View danmakuInputMask,
      @NonNull ImageView danmakuInputPalette, @NonNull ScrollView danmakuInputPanel,
      @NonNull LinearLayout danmakuInputPanelStack, @NonNull FrameLayout danmakuInputRoot,
      @NonNull TextView danmakuInputSend) {
    this.rootView = rootView;
    this.danmakuInputBar = danmakuInputBar;
    this.danmakuInputBottom = danmakuInputBottom;
    this.danmakuInputEdit = danmakuInputEdit;
    this.danmakuInputFieldContainer = danmakuInputFieldContainer;
    this.danmakuInputFramePreview = danmakuInputFramePreview;
    this.danmakuInputMask = danmakuInputMask;
    this.danmakuInputPalette = danmakuInputPalette;
    this.danmakuInputPanel = danmakuInputPanel;
    this.danmakuInputPanelStack = danmakuInputPanelStack;
    this.danmakuInputRoot = danmakuInputRoot;
    this.danmakuInputSend = danmakuInputSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDanmakuInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDanmakuInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root detached while parent supplies layout params. Attaching
    // happens only in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_danmaku_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDanmakuInputBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups follow ID name order. When several views are absent, only the first in this
      // order appears in the error.
      id = R.id.danmaku_input_bar;
      LinearLayout danmakuInputBar = ViewBindings.findChildViewById(rootView, id);
      if (danmakuInputBar == null) {
        break missingId;
      }

      id = R.id.danmaku_input_bottom;
      LinearLayout danmakuInputBottom = ViewBindings.findChildViewById(rootView, id);
      if (danmakuInputBottom == null) {
        break missingId;
      }

      id = R.id.danmaku_input_edit;
      EditText danmakuInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (danmakuInputEdit == null) {
        break missingId;
      }

      // The field container and the EditText are found independently by ID, so bind does not check
      // that one sits inside the other.
      id = R.id.danmaku_input_field_container;
      FrameLayout danmakuInputFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (danmakuInputFieldContainer == null) {
        break missingId;
      }

      id = R.id.danmaku_input_frame_preview;
      ImageView danmakuInputFramePreview = ViewBindings.findChildViewById(rootView, id);
      if (danmakuInputFramePreview == null) {
        break missingId;
      }

      id = R.id.danmaku_input_mask;
      View danmakuInputMask = ViewBindings.findChildViewById(rootView, id);
      if (danmakuInputMask == null) {
        break missingId;
      }

      id = R.id.danmaku_input_palette;
      ImageView danmakuInputPalette = ViewBindings.findChildViewById(rootView, id);
      if (danmakuInputPalette == null) {
        break missingId;
      }

      id = R.id.danmaku_input_panel;
      ScrollView danmakuInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (danmakuInputPanel == null) {
        break missingId;
      }

      id = R.id.danmaku_input_panel_stack;
      LinearLayout danmakuInputPanelStack = ViewBindings.findChildViewById(rootView, id);
      if (danmakuInputPanelStack == null) {
        break missingId;
      }

      // Placed between the panel-stack and send lookups without touching id. A root that is not a
      // FrameLayout fails here with ClassCastException after nine lookups have passed.
      FrameLayout danmakuInputRoot = (FrameLayout) rootView;

      id = R.id.danmaku_input_send;
      TextView danmakuInputSend = ViewBindings.findChildViewById(rootView, id);
      if (danmakuInputSend == null) {
        break missingId;
      }

      return new DialogDanmakuInputBinding((FrameLayout) rootView, danmakuInputBar,
          danmakuInputBottom, danmakuInputEdit, danmakuInputFieldContainer, danmakuInputFramePreview,
          danmakuInputMask, danmakuInputPalette, danmakuInputPanel, danmakuInputPanelStack,
          danmakuInputRoot, danmakuInputSend);
    }
    // Converts the failed ID to its full resource name. For example, a missing send label yields a
    // message ending in the danmaku_input_send entry name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
