/*
 * Collects the eleven views of the view_task_event_hero layout into typed public fields, among
 * them hour, minute and second text fields, two glow views, a back image and a nav row container.
 * inflate places the layout's views inside the given parent and binds against that parent, so the
 * parent also serves as the binding root. bind walks the ids from tc_eh_back to tc_eh_title and
 * stops with a NullPointerException at the first one it cannot find.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewTaskEventHeroBinding implements ViewBinding {
  /**
   * Set to the parent passed to inflate when built that way; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView tcEhBack;

  @NonNull
  public final TextView tcEhBadge;

  @NonNull
  public final TextView tcEhDesc;

  /**
   * Typed as plain View, so any widget class under tc_eh_glow_bottom satisfies the binding; the
   * same holds for tcEhGlowTop.
   */
  @NonNull
  public final View tcEhGlowBottom;

  @NonNull
  public final View tcEhGlowTop;

  @NonNull
  public final TextView tcEhHour;

  @NonNull
  public final TextView tcEhMinute;

  @NonNull
  public final FrameLayout tcEhNavRow;

  @NonNull
  public final TextView tcEhSecond;

  @NonNull
  public final TextView tcEhSubtitle;

  @NonNull
  public final TextView tcEhTitle;

  private ViewTaskEventHeroBinding(@NonNull View rootView, @NonNull ImageView tcEhBack,
      @NonNull TextView tcEhBadge, @NonNull TextView tcEhDesc, @NonNull View tcEhGlowBottom,
      @NonNull View tcEhGlowTop, @NonNull TextView tcEhHour, @NonNull TextView tcEhMinute,
      @NonNull FrameLayout tcEhNavRow, @NonNull TextView tcEhSecond, @NonNull TextView tcEhSubtitle,
      @NonNull TextView tcEhTitle) {
    this.rootView = rootView;
    this.tcEhBack = tcEhBack;
    this.tcEhBadge = tcEhBadge;
    this.tcEhDesc = tcEhDesc;
    this.tcEhGlowBottom = tcEhGlowBottom;
    this.tcEhGlowTop = tcEhGlowTop;
    this.tcEhHour = tcEhHour;
    this.tcEhMinute = tcEhMinute;
    this.tcEhNavRow = tcEhNavRow;
    this.tcEhSecond = tcEhSecond;
    this.tcEhSubtitle = tcEhSubtitle;
    this.tcEhTitle = tcEhTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null, because the layout is attached to it and it is then searched as the
   * root for all eleven ids.
   */
  @NonNull
  public static ViewTaskEventHeroBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_task_event_hero, parent);
    return bind(parent);
  }

  /**
   * Each lookup result is assigned to its declared type, so a view present under the right id but
   * of another class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ViewTaskEventHeroBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.tc_eh_back;
      ImageView tcEhBack = ViewBindings.findChildViewById(rootView, id);
      if (tcEhBack == null) {
        break missingId;
      }

      id = R.id.tc_eh_badge;
      TextView tcEhBadge = ViewBindings.findChildViewById(rootView, id);
      if (tcEhBadge == null) {
        break missingId;
      }

      id = R.id.tc_eh_desc;
      TextView tcEhDesc = ViewBindings.findChildViewById(rootView, id);
      if (tcEhDesc == null) {
        break missingId;
      }

      id = R.id.tc_eh_glow_bottom;
      View tcEhGlowBottom = ViewBindings.findChildViewById(rootView, id);
      if (tcEhGlowBottom == null) {
        break missingId;
      }

      id = R.id.tc_eh_glow_top;
      View tcEhGlowTop = ViewBindings.findChildViewById(rootView, id);
      if (tcEhGlowTop == null) {
        break missingId;
      }

      id = R.id.tc_eh_hour;
      TextView tcEhHour = ViewBindings.findChildViewById(rootView, id);
      if (tcEhHour == null) {
        break missingId;
      }

      id = R.id.tc_eh_minute;
      TextView tcEhMinute = ViewBindings.findChildViewById(rootView, id);
      if (tcEhMinute == null) {
        break missingId;
      }

      id = R.id.tc_eh_nav_row;
      FrameLayout tcEhNavRow = ViewBindings.findChildViewById(rootView, id);
      if (tcEhNavRow == null) {
        break missingId;
      }

      id = R.id.tc_eh_second;
      TextView tcEhSecond = ViewBindings.findChildViewById(rootView, id);
      if (tcEhSecond == null) {
        break missingId;
      }

      id = R.id.tc_eh_subtitle;
      TextView tcEhSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tcEhSubtitle == null) {
        break missingId;
      }

      id = R.id.tc_eh_title;
      TextView tcEhTitle = ViewBindings.findChildViewById(rootView, id);
      if (tcEhTitle == null) {
        break missingId;
      }

      // Only reached once all eleven lookups are non-null, which is what lets every field carry
      // @NonNull.
      return new ViewTaskEventHeroBinding((View) rootView, tcEhBack, tcEhBadge, tcEhDesc,
          tcEhGlowBottom, tcEhGlowTop, tcEhHour, tcEhMinute, tcEhNavRow, tcEhSecond, tcEhSubtitle,
          tcEhTitle);
    }
    // For example, if tc_eh_hour and tc_eh_title are both absent, only tc_eh_hour is named, since
    // the lookups stop there and tc_eh_title is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
