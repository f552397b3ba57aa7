/*
 * Holds the dialog_playback_settings tree as final fields: a FrameLayout root, fourteen
 * descendants found by id, and the root again as playbackSettingsRoot. inflate builds the tree
 * from the layout and passes it to bind. bind searches the ids one after another and calls the
 * private constructor only once all have been found. Any absent id aborts with an exception, so a
 * binding never carries a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.IosSwitchButton;

public final class DialogPlaybackSettingsBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; playbackSettingsRoot is the same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView playbackSettingsClose;

  @NonNull
  public final RecyclerView playbackSettingsIconGrid;

  @NonNull
  public final TextView playbackSettingsLoopList;

  @NonNull
  public final TextView playbackSettingsLoopOff;

  @NonNull
  public final TextView playbackSettingsLoopSingle;

  @NonNull
  public final View playbackSettingsMask;

  @NonNull
  public final ScrollView playbackSettingsPanel;

  /**
   * The four IosSwitchButton fields are found by id like the others. The layout must declare that
   * exact class, or a subclass, under these ids, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final IosSwitchButton playbackSettingsPipAppSwitch;

  @NonNull
  public final IosSwitchButton playbackSettingsPipPageSwitch;

  @NonNull
  public final IosSwitchButton playbackSettingsPipPortraitSwitch;

  @NonNull
  public final TextView playbackSettingsPipSectionTitle;

  /**
   * Not a child view: bind fills it by casting the root, so it equals getRoot().
   */
  @NonNull
  public final FrameLayout playbackSettingsRoot;

  /**
   * Looked up after the root cast, so its presence is checked only when the root is already a
   * FrameLayout.
   */
  @NonNull
  public final IosSwitchButton playbackSettingsSkipSwitch;

  @NonNull
  public final LinearLayout playbackSettingsSleepRow;

  @NonNull
  public final TextView playbackSettingsSleepValue;

  private DialogPlaybackSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView playbackSettingsClose, @NonNull RecyclerView playbackSettingsIconGrid,
      @NonNull TextView playbackSettingsLoopList, @NonNull TextView playbackSettingsLoopOff,
      @NonNull TextView playbackSettingsLoopSingle, @NonNull View playbackSettingsMask,
      @NonNull ScrollView playbackSettingsPanel,
      @NonNull IosSwitchButton playbackSettingsPipAppSwitch,
      @NonNull IosSwitchButton playbackSettingsPipPageSwitch,
      @NonNull IosSwitchButton playbackSettingsPipPortraitSwitch,
      @NonNull TextView playbackSettingsPipSectionTitle, @NonNull FrameLayout playbackSettingsRoot,
      @NonNull IosSwitchButton playbackSettingsSkipSwitch,
      @NonNull LinearLayout playbackSettingsSleepRow, @NonNull TextView playbackSettingsSleepValue) {
    this.rootView = rootView;
    this.playbackSettingsClose = playbackSettingsClose;
    this.playbackSettingsIconGrid = playbackSettingsIconGrid;
    this.playbackSettingsLoopList = playbackSettingsLoopList;
    this.playbackSettingsLoopOff = playbackSettingsLoopOff;
    this.playbackSettingsLoopSingle = playbackSettingsLoopSingle;
    this.playbackSettingsMask = playbackSettingsMask;
    this.playbackSettingsPanel = playbackSettingsPanel;
    this.playbackSettingsPipAppSwitch = playbackSettingsPipAppSwitch;
    this.playbackSettingsPipPageSwitch = playbackSettingsPipPageSwitch;
    this.playbackSettingsPipPortraitSwitch = playbackSettingsPipPortraitSwitch;
    this.playbackSettingsPipSectionTitle = playbackSettingsPipSectionTitle;
    this.playbackSettingsRoot = playbackSettingsRoot;
    this.playbackSettingsSkipSwitch = playbackSettingsSkipSwitch;
    this.playbackSettingsSleepRow = playbackSettingsSleepRow;
    this.playbackSettingsSleepValue = playbackSettingsSleepValue;
  }

  /**
   * Returns FrameLayout rather than View, so callers need no cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the root then gets no layout params from its attributes and stays
   * unattached until the caller adds it somewhere.
   */
  @NonNull
  public static DialogPlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent only shapes the root's layout params. The
    // addView below does the attaching, so the returned view stays the FrameLayout root. It fails
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_playback_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaybackSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step sets id before its search, so breaking out leaves id naming the view that was
    // absent, and the return below is skipped.
    missingId: {
      // Search order decides which failure is reported. If playbackSettingsSleepRow is missing,
      // the twelve lookups before it succeed, the search stops there, and
      // playbackSettingsSleepValue is never checked.
      id = R.id.playbackSettingsClose;
      TextView playbackSettingsClose = ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsClose == null) {
        break missingId;
      }

      id = R.id.playbackSettingsIconGrid;
      RecyclerView playbackSettingsIconGrid = ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsIconGrid == null) {
        break missingId;
      }

      id = R.id.playbackSettingsLoopList;
      TextView playbackSettingsLoopList = ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsLoopList == null) {
        break missingId;
      }

      id = R.id.playbackSettingsLoopOff;
      TextView playbackSettingsLoopOff = ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsLoopOff == null) {
        break missingId;
      }

      id = R.id.playbackSettingsLoopSingle;
      TextView playbackSettingsLoopSingle = ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsLoopSingle == null) {
        break missingId;
      }

      id = R.id.playbackSettingsMask;
      View playbackSettingsMask = ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsMask == null) {
        break missingId;
      }

      id = R.id.playbackSettingsPanel;
      ScrollView playbackSettingsPanel = ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsPanel == null) {
        break missingId;
      }

      id = R.id.playbackSettingsPipAppSwitch;
      IosSwitchButton playbackSettingsPipAppSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsPipAppSwitch == null) {
        break missingId;
      }

      id = R.id.playbackSettingsPipPageSwitch;
      IosSwitchButton playbackSettingsPipPageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsPipPageSwitch == null) {
        break missingId;
      }

      id = R.id.playbackSettingsPipPortraitSwitch;
      IosSwitchButton playbackSettingsPipPortraitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsPipPortraitSwitch == null) {
        break missingId;
      }

      id = R.id.playbackSettingsPipSectionTitle;
      TextView playbackSettingsPipSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsPipSectionTitle == null) {
        break missingId;
      }

      // The root cast sits after eleven lookups. A tree whose root is not a FrameLayout passes
      // those searches and then throws ClassCastException here, before the last three ids are
      // checked.
      FrameLayout playbackSettingsRoot = (FrameLayout) rootView;

      id = R.id.playbackSettingsSkipSwitch;
      IosSwitchButton playbackSettingsSkipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsSkipSwitch == null) {
        break missingId;
      }

      id = R.id.playbackSettingsSleepRow;
      LinearLayout playbackSettingsSleepRow = ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsSleepRow == null) {
        break missingId;
      }

      id = R.id.playbackSettingsSleepValue;
      TextView playbackSettingsSleepValue = ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsSleepValue == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each field holds a non-null reference.
      return new DialogPlaybackSettingsBinding((FrameLayout) rootView, playbackSettingsClose,
          playbackSettingsIconGrid, playbackSettingsLoopList, playbackSettingsLoopOff,
          playbackSettingsLoopSingle, playbackSettingsMask, playbackSettingsPanel,
          playbackSettingsPipAppSwitch, playbackSettingsPipPageSwitch,
          playbackSettingsPipPortraitSwitch, playbackSettingsPipSectionTitle, playbackSettingsRoot,
          playbackSettingsSkipSwitch, playbackSettingsSleepRow, playbackSettingsSleepValue);
    }
    // Converts the failed id to its package:type/entry resource name, so the NullPointerException
    // message names the layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
