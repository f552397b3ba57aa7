/*
 * Holds typed references to every view in the playback speed dialog layout, so callers can reach
 * them without their own id lookups. Either inflate overload builds that layout and hands its root
 * to bind. bind looks up each required child id in a fixed order and calls the private constructor
 * only after all of them are found, so a binding never exists with a missing view. The first id
 * that cannot be found stops the whole bind with an exception that names it. The root FrameLayout
 * is reachable through both getRoot and playbackSpeedRoot, which refer to the same object.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Instances cannot change after construction: every field is final and set once from bind. A
 * binding therefore belongs to the one view tree it was built from, and inflating again gives a
 * new, separate instance.
 */
public final class DialogPlaybackSpeedBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns it as the ViewBinding contract
   * requires.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * First of five sibling views numbered 0 to 4, each found by its own id. Adding a sixth needs a
   * new field, a constructor parameter and a lookup in bind.
   */
  @NonNull
  public final TextView playbackSpeedBtn0;

  @NonNull
  public final TextView playbackSpeedBtn1;

  @NonNull
  public final TextView playbackSpeedBtn2;

  @NonNull
  public final TextView playbackSpeedBtn3;

  @NonNull
  public final TextView playbackSpeedBtn4;

  @NonNull
  public final TextView playbackSpeedClose;

  @NonNull
  public final TextView playbackSpeedCustomBack;

  @NonNull
  public final TextView playbackSpeedCustomBottom;

  @NonNull
  public final LinearLayout playbackSpeedCustomEntry;

  @NonNull
  public final LinearLayout playbackSpeedCustomPage;

  @NonNull
  public final TextView playbackSpeedCustomTop;

  @NonNull
  public final TextView playbackSpeedCustomValue;

  @NonNull
  public final LinearLayout playbackSpeedLongpressRow;

  @NonNull
  public final TextView playbackSpeedLongpressValue;

  @NonNull
  public final ScrollView playbackSpeedMain;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View playbackSpeedMask;

  @NonNull
  public final TextView playbackSpeedMaxLabel;

  @NonNull
  public final FrameLayout playbackSpeedPanel;

  /**
   * Same object as rootView. bind takes it from the root itself instead of looking it up by id, so
   * it can never cause a missing-view error.
   */
  @NonNull
  public final FrameLayout playbackSpeedRoot;

  @NonNull
  public final SeekBar playbackSpeedSlider;

  /**
   * Private, so bind is the only way to build an instance, and every argument has been checked
   * non-null first. The parameter order must match the argument order in bind's return statement
   * exactly: many parameters share the TextView type, so a swap would still compile.
   */
  private DialogPlaybackSpeedBinding(@NonNull FrameLayout rootView,
      @NonNull TextView playbackSpeedBtn0, @NonNull TextView playbackSpeedBtn1,
      @NonNull TextView playbackSpeedBtn2, @NonNull TextView playbackSpeedBtn3,
      @NonNull TextView playbackSpeedBtn4, @NonNull TextView playbackSpeedClose,
      @NonNull TextView playbackSpeedCustomBack, @NonNull TextView playbackSpeedCustomBottom,
      @NonNull LinearLayout playbackSpeedCustomEntry, @NonNull LinearLayout playbackSpeedCustomPage,
      @NonNull TextView playbackSpeedCustomTop, @NonNull TextView playbackSpeedCustomValue,
      @NonNull LinearLayout playbackSpeedLongpressRow, @NonNull TextView playbackSpeedLongpressValue,
      @NonNull ScrollView playbackSpeedMain, @NonNull View playbackSpeedMask,
      @NonNull TextView playbackSpeedMaxLabel, @NonNull FrameLayout playbackSpeedPanel,
      @NonNull FrameLayout playbackSpeedRoot, @NonNull SeekBar playbackSpeedSlider) {
    this.rootView = rootView;
    this.playbackSpeedBtn0 = playbackSpeedBtn0;
    this.playbackSpeedBtn1 = playbackSpeedBtn1;
    this.playbackSpeedBtn2 = playbackSpeedBtn2;
    this.playbackSpeedBtn3 = playbackSpeedBtn3;
    this.playbackSpeedBtn4 = playbackSpeedBtn4;
    this.playbackSpeedClose = playbackSpeedClose;
    this.playbackSpeedCustomBack = playbackSpeedCustomBack;
    this.playbackSpeedCustomBottom = playbackSpeedCustomBottom;
    this.playbackSpeedCustomEntry = playbackSpeedCustomEntry;
    this.playbackSpeedCustomPage = playbackSpeedCustomPage;
    this.playbackSpeedCustomTop = playbackSpeedCustomTop;
    this.playbackSpeedCustomValue = playbackSpeedCustomValue;
    this.playbackSpeedLongpressRow = playbackSpeedLongpressRow;
    this.playbackSpeedLongpressValue = playbackSpeedLongpressValue;
    this.playbackSpeedMain = playbackSpeedMain;
    this.playbackSpeedMask = playbackSpeedMask;
    this.playbackSpeedMaxLabel = playbackSpeedMaxLabel;
    this.playbackSpeedPanel = playbackSpeedPanel;
    this.playbackSpeedRoot = playbackSpeedRoot;
    this.playbackSpeedSlider = playbackSpeedSlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static DialogPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout parameters from a container and is
    // not attached anywhere, so the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout
    // parameters and returns the layout's own root. If it were true, inflate would return parent
    // instead.
    View root = inflater.inflate(R.layout.dialog_playback_speed, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if an id is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogPlaybackSpeedBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, for the message below.
    int id;
    // The labeled block works as an early exit. Each failed lookup breaks out to the throw after
    // the block, and success returns from inside it, so code after the block runs only on failure.
    missingId: {
      // Lookups run in field-name order, and the first missing one is the one reported. For
      // example, if btn0 is found but playback_speed_btn1 is not, id holds
      // R.id.playback_speed_btn1 when the break fires, and the later lookups never run.
      id = R.id.playback_speed_btn0;
      // findChildViewById searches beneath rootView and returns null when no view there has this
      // id.
      TextView playbackSpeedBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedBtn0 == null) {
        break missingId;
      }

      id = R.id.playback_speed_btn1;
      TextView playbackSpeedBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedBtn1 == null) {
        break missingId;
      }

      id = R.id.playback_speed_btn2;
      TextView playbackSpeedBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedBtn2 == null) {
        break missingId;
      }

      id = R.id.playback_speed_btn3;
      TextView playbackSpeedBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedBtn3 == null) {
        break missingId;
      }

      id = R.id.playback_speed_btn4;
      TextView playbackSpeedBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedBtn4 == null) {
        break missingId;
      }

      id = R.id.playback_speed_close;
      TextView playbackSpeedClose = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedClose == null) {
        break missingId;
      }

      id = R.id.playback_speed_custom_back;
      TextView playbackSpeedCustomBack = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedCustomBack == null) {
        break missingId;
      }

      id = R.id.playback_speed_custom_bottom;
      TextView playbackSpeedCustomBottom = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedCustomBottom == null) {
        break missingId;
      }

      id = R.id.playback_speed_custom_entry;
      LinearLayout playbackSpeedCustomEntry = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedCustomEntry == null) {
        break missingId;
      }

      id = R.id.playback_speed_custom_page;
      LinearLayout playbackSpeedCustomPage = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedCustomPage == null) {
        break missingId;
      }

      id = R.id.playback_speed_custom_top;
      TextView playbackSpeedCustomTop = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedCustomTop == null) {
        break missingId;
      }

      id = R.id.playback_speed_custom_value;
      TextView playbackSpeedCustomValue = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedCustomValue == null) {
        break missingId;
      }

      id = R.id.playback_speed_longpress_row;
      LinearLayout playbackSpeedLongpressRow = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedLongpressRow == null) {
        break missingId;
      }

      id = R.id.playback_speed_longpress_value;
      TextView playbackSpeedLongpressValue = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedLongpressValue == null) {
        break missingId;
      }

      id = R.id.playback_speed_main;
      ScrollView playbackSpeedMain = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedMain == null) {
        break missingId;
      }

      id = R.id.playback_speed_mask;
      View playbackSpeedMask = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedMask == null) {
        break missingId;
      }

      id = R.id.playback_speed_max_label;
      TextView playbackSpeedMaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedMaxLabel == null) {
        break missingId;
      }

      id = R.id.playback_speed_panel;
      FrameLayout playbackSpeedPanel = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedPanel == null) {
        break missingId;
      }

      // No id check here, because this entry is the root view itself, cast rather than found. If
      // rootView is not a FrameLayout, this cast throws ClassCastException instead of the
      // missing-view exception.
      FrameLayout playbackSpeedRoot = (FrameLayout) rootView;

      id = R.id.playback_speed_slider;
      SeekBar playbackSpeedSlider = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedSlider == null) {
        break missingId;
      }

      // The root is cast again for rootView; both casts yield the same object.
      return new DialogPlaybackSpeedBinding((FrameLayout) rootView, playbackSpeedBtn0,
          playbackSpeedBtn1, playbackSpeedBtn2, playbackSpeedBtn3, playbackSpeedBtn4,
          playbackSpeedClose, playbackSpeedCustomBack, playbackSpeedCustomBottom,
          playbackSpeedCustomEntry, playbackSpeedCustomPage, playbackSpeedCustomTop,
          playbackSpeedCustomValue, playbackSpeedLongpressRow, playbackSpeedLongpressValue,
          playbackSpeedMain, playbackSpeedMask, playbackSpeedMaxLabel, playbackSpeedPanel,
          playbackSpeedRoot, playbackSpeedSlider);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    // If the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never receive one with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
