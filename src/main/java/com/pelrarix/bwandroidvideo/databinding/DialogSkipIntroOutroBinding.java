/*
 * Binds the dialog_skip_intro_outro layout to typed fields: clear, close and done text views, a
 * mask, a panel, a summary, intro and outro tabs, and minute and second wheel pickers. inflate
 * builds the layout and always delegates to bind, which can also wrap a tree that is already
 * inflated. bind looks up ten ids in a fixed order and throws on the first one that is absent. The
 * FrameLayout root has no id lookup and fills both getRoot() and skipIntroOutroRoot.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.sleep.SleepWheelPicker;

public final class DialogSkipIntroOutroBinding implements ViewBinding {
  /**
   * The layout root, and the same object held in skipIntroOutroRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView skipIntroOutroClear;

  @NonNull
  public final TextView skipIntroOutroClose;

  @NonNull
  public final TextView skipIntroOutroDone;

  /**
   * Typed as a plain View, so no particular widget class is required under the mask id.
   */
  @NonNull
  public final View skipIntroOutroMask;

  @NonNull
  public final LinearLayout skipIntroOutroPanel;

  @NonNull
  public final FrameLayout skipIntroOutroRoot;

  @NonNull
  public final TextView skipIntroOutroSummary;

  @NonNull
  public final TextView skipIntroOutroTabIntro;

  @NonNull
  public final TextView skipIntroOutroTabOutro;

  /**
   * Minute and second each get their own SleepWheelPicker field, and bind requires both.
   */
  @NonNull
  public final SleepWheelPicker skipIntroOutroWheelMinute;

  @NonNull
  public final SleepWheelPicker skipIntroOutroWheelSecond;

  /**
   * Private, so every instance comes from bind with all twelve fields set to non-null views.
   */
  private DialogSkipIntroOutroBinding(@NonNull FrameLayout rootView,
      @NonNull TextView skipIntroOutroClear, @NonNull TextView skipIntroOutroClose,
      @NonNull TextView skipIntroOutroDone, @NonNull View skipIntroOutroMask,
      @NonNull LinearLayout skipIntroOutroPanel, @NonNull FrameLayout skipIntroOutroRoot,
      @NonNull TextView skipIntroOutroSummary, @NonNull TextView skipIntroOutroTabIntro,
      @NonNull TextView skipIntroOutroTabOutro, @NonNull SleepWheelPicker skipIntroOutroWheelMinute,
      @NonNull SleepWheelPicker skipIntroOutroWheelSecond) {
    this.rootView = rootView;
    this.skipIntroOutroClear = skipIntroOutroClear;
    this.skipIntroOutroClose = skipIntroOutroClose;
    this.skipIntroOutroDone = skipIntroOutroDone;
    this.skipIntroOutroMask = skipIntroOutroMask;
    this.skipIntroOutroPanel = skipIntroOutroPanel;
    this.skipIntroOutroRoot = skipIntroOutroRoot;
    this.skipIntroOutroSummary = skipIntroOutroSummary;
    this.skipIntroOutroTabIntro = skipIntroOutroTabIntro;
    this.skipIntroOutroTabOutro = skipIntroOutroTabOutro;
    this.skipIntroOutroWheelMinute = skipIntroOutroWheelMinute;
    this.skipIntroOutroWheelSecond = skipIntroOutroWheelSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkipIntroOutroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkipIntroOutroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_skip_intro_outro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkipIntroOutroBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run clear, close, done, mask, panel, then summary, the two tabs and the two
      // wheels. Each one assigns id first, so a failure leaves that id for the message.
      id = R.id.skip_intro_outro_clear;
      TextView skipIntroOutroClear = ViewBindings.findChildViewById(rootView, id);
      if (skipIntroOutroClear == null) {
        break missingId;
      }

      id = R.id.skip_intro_outro_close;
      TextView skipIntroOutroClose = ViewBindings.findChildViewById(rootView, id);
      if (skipIntroOutroClose == null) {
        break missingId;
      }

      id = R.id.skip_intro_outro_done;
      TextView skipIntroOutroDone = ViewBindings.findChildViewById(rootView, id);
      if (skipIntroOutroDone == null) {
        break missingId;
      }

      id = R.id.skip_intro_outro_mask;
      View skipIntroOutroMask = ViewBindings.findChildViewById(rootView, id);
      if (skipIntroOutroMask == null) {
        break missingId;
      }

      id = R.id.skip_intro_outro_panel;
      LinearLayout skipIntroOutroPanel = ViewBindings.findChildViewById(rootView, id);
      if (skipIntroOutroPanel == null) {
        break missingId;
      }

      // The root cast sits between the panel and summary lookups. A root that is not a FrameLayout
      // throws ClassCastException after the first five ids pass and before summary is checked.
      FrameLayout skipIntroOutroRoot = (FrameLayout) rootView;

      id = R.id.skip_intro_outro_summary;
      TextView skipIntroOutroSummary = ViewBindings.findChildViewById(rootView, id);
      if (skipIntroOutroSummary == null) {
        break missingId;
      }

      id = R.id.skip_intro_outro_tab_intro;
      TextView skipIntroOutroTabIntro = ViewBindings.findChildViewById(rootView, id);
      if (skipIntroOutroTabIntro == null) {
        break missingId;
      }

      id = R.id.skip_intro_outro_tab_outro;
      TextView skipIntroOutroTabOutro = ViewBindings.findChildViewById(rootView, id);
      if (skipIntroOutroTabOutro == null) {
        break missingId;
      }

      id = R.id.skip_intro_outro_wheel_minute;
      // A view of another class under a wheel id fails on the implicit cast at this assignment,
      // not on the null check.
      SleepWheelPicker skipIntroOutroWheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (skipIntroOutroWheelMinute == null) {
        break missingId;
      }

      id = R.id.skip_intro_outro_wheel_second;
      SleepWheelPicker skipIntroOutroWheelSecond = ViewBindings.findChildViewById(rootView, id);
      if (skipIntroOutroWheelSecond == null) {
        break missingId;
      }

      return new DialogSkipIntroOutroBinding((FrameLayout) rootView, skipIntroOutroClear,
          skipIntroOutroClose, skipIntroOutroDone, skipIntroOutroMask, skipIntroOutroPanel,
          skipIntroOutroRoot, skipIntroOutroSummary, skipIntroOutroTabIntro, skipIntroOutroTabOutro,
          skipIntroOutroWheelMinute, skipIntroOutroWheelSecond);
    }
    // For example, if only the outro tab is absent, every id up to skip_intro_outro_tab_intro is
    // found, id holds R.id.skip_intro_outro_tab_outro, and the message ends with
    // id/skip_intro_outro_tab_outro. The wheel ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
