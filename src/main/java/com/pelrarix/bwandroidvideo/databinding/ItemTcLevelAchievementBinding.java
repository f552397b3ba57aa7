/*
 * Keeps typed references to the views of item_tc_level_achievement, with a LinearLayout as the
 * root. Both inflate methods end in bind, and a caller that already has an inflated root can call
 * bind on it directly. bind looks up six children by id in a fixed order and builds the instance
 * only when every lookup succeeds. After that, the instance only returns the references it was
 * given.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Views of item_tc_level_achievement. Every view is required.
 */
public final class ItemTcLevelAchievementBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a layout whose root is of another type
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tcAcIcon;

  @NonNull
  public final View tcAcIconWrap;

  @NonNull
  public final TextView tcAcName;

  @NonNull
  public final ProgressBar tcAcProgress;

  @NonNull
  public final TextView tcAcState;

  @NonNull
  public final TextView tcAcSubtitle;

  private ItemTcLevelAchievementBinding(@NonNull LinearLayout rootView, @NonNull TextView tcAcIcon, @NonNull View tcAcIconWrap, @NonNull TextView tcAcName, @NonNull ProgressBar tcAcProgress, @NonNull TextView tcAcState, @NonNull TextView tcAcSubtitle) {
    this.rootView = rootView;
    this.tcAcIcon = tcAcIcon;
    this.tcAcIconWrap = tcAcIconWrap;
    this.tcAcName = tcAcName;
    this.tcAcProgress = tcAcProgress;
    this.tcAcState = tcAcState;
    this.tcAcSubtitle = tcAcSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTcLevelAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTcLevelAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so that layout params are generated for it, and attaching is
    // done by addView below. A call with attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tc_level_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTcLevelAchievementBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before it searches. Breaking out of this block leaves id on the
    // first view that was not found, and that id is the one reported below.
    missingId: {
      id = R.id.tc_ac_icon;
      // The result is cast to TextView when it is assigned, so a view with this id but of another
      // type throws ClassCastException instead of reaching the null check.
      TextView tcAcIcon = ViewBindings.findChildViewById(rootView, id);
      if (tcAcIcon == null) {
        break missingId;
      }

      id = R.id.tc_ac_icon_wrap;
      View tcAcIconWrap = ViewBindings.findChildViewById(rootView, id);
      if (tcAcIconWrap == null) {
        break missingId;
      }

      id = R.id.tc_ac_name;
      TextView tcAcName = ViewBindings.findChildViewById(rootView, id);
      if (tcAcName == null) {
        break missingId;
      }

      id = R.id.tc_ac_progress;
      ProgressBar tcAcProgress = ViewBindings.findChildViewById(rootView, id);
      if (tcAcProgress == null) {
        break missingId;
      }

      id = R.id.tc_ac_state;
      TextView tcAcState = ViewBindings.findChildViewById(rootView, id);
      if (tcAcState == null) {
        break missingId;
      }

      id = R.id.tc_ac_subtitle;
      TextView tcAcSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tcAcSubtitle == null) {
        break missingId;
      }

      return new ItemTcLevelAchievementBinding((LinearLayout) rootView, tcAcIcon, tcAcIconWrap, tcAcName, tcAcProgress, tcAcState, tcAcSubtitle);
    }
    // The id is turned into its resource name for the message. For example, if the first three
    // lookups succeed and tc_ac_progress is absent, the exception names tc_ac_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
