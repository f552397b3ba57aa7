/*
 * Binds the eleven TextViews of the view_task_center_limited layout. inflate puts the layout's
 * views into the supplied parent and binds that parent, so getRoot returns the caller's container.
 * bind checks the ids in a fixed order, and on the first one not found it stops and throws with
 * that id's resource name. Only a complete set reaches the private constructor, which stores each
 * view in a public final field.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * View Binding for {@code view_task_center_limited.xml}. Java field names reference
 * {@code tc_lb_*} ids.
 */
public final class ViewTaskCenterLimitedBinding implements ViewBinding {
  /**
   * The view bind was given; after inflate, this is the parent passed in.
   */
  @NonNull
  private final View rootView;

  /**
   * tcLbColon1 and tcLbColon2 come from the separate ids tc_lb_colon_1 and tc_lb_colon_2, so each
   * must exist on its own for bind to succeed.
   */
  @NonNull
  public final TextView tcLbColon1;

  @NonNull
  public final TextView tcLbColon2;

  @NonNull
  public final TextView tcLbFlame;

  @NonNull
  public final TextView tcLbHour;

  @NonNull
  public final TextView tcLbJoin;

  @NonNull
  public final TextView tcLbLabel;

  @NonNull
  public final TextView tcLbMinute;

  @NonNull
  public final TextView tcLbPrefix;

  @NonNull
  public final TextView tcLbSecond;

  @NonNull
  public final TextView tcLbSubtitle;

  @NonNull
  public final TextView tcLbTitle;

  private ViewTaskCenterLimitedBinding(@NonNull View rootView, @NonNull TextView tcLbColon1,
      @NonNull TextView tcLbColon2, @NonNull TextView tcLbFlame, @NonNull TextView tcLbHour,
      @NonNull TextView tcLbJoin, @NonNull TextView tcLbLabel, @NonNull TextView tcLbMinute,
      @NonNull TextView tcLbPrefix, @NonNull TextView tcLbSecond, @NonNull TextView tcLbSubtitle,
      @NonNull TextView tcLbTitle) {
    this.rootView = rootView;
    this.tcLbColon1 = tcLbColon1;
    this.tcLbColon2 = tcLbColon2;
    this.tcLbFlame = tcLbFlame;
    this.tcLbHour = tcLbHour;
    this.tcLbJoin = tcLbJoin;
    this.tcLbLabel = tcLbLabel;
    this.tcLbMinute = tcLbMinute;
    this.tcLbPrefix = tcLbPrefix;
    this.tcLbSecond = tcLbSecond;
    this.tcLbSubtitle = tcLbSubtitle;
    this.tcLbTitle = tcLbTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskCenterLimitedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit test gives a NullPointerException with the
    // message parent before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root without an attach flag attaches the inflated views to parent.
    inflater.inflate(R.layout.view_task_center_limited, parent);
    // parent itself is bound, so children added to it earlier are searched as well.
    return bind(parent);
  }

  @NonNull
  public static ViewTaskCenterLimitedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every field is a TextView, so a matching view of another type makes its assignment throw
    // ClassCastException rather than break out. Example: if only tc_lb_hour were missing, the
    // first three lookups succeed, id is set to R.id.tc_lb_hour, and the break skips the last
    // seven.
    missingId: {
      id = R.id.tc_lb_colon_1;
      TextView tcLbColon1 = ViewBindings.findChildViewById(rootView, id);
      if (tcLbColon1 == null) {
        break missingId;
      }

      id = R.id.tc_lb_colon_2;
      TextView tcLbColon2 = ViewBindings.findChildViewById(rootView, id);
      if (tcLbColon2 == null) {
        break missingId;
      }

      id = R.id.tc_lb_flame;
      TextView tcLbFlame = ViewBindings.findChildViewById(rootView, id);
      if (tcLbFlame == null) {
        break missingId;
      }

      id = R.id.tc_lb_hour;
      TextView tcLbHour = ViewBindings.findChildViewById(rootView, id);
      if (tcLbHour == null) {
        break missingId;
      }

      id = R.id.tc_lb_join;
      TextView tcLbJoin = ViewBindings.findChildViewById(rootView, id);
      if (tcLbJoin == null) {
        break missingId;
      }

      id = R.id.tc_lb_label;
      TextView tcLbLabel = ViewBindings.findChildViewById(rootView, id);
      if (tcLbLabel == null) {
        break missingId;
      }

      id = R.id.tc_lb_minute;
      TextView tcLbMinute = ViewBindings.findChildViewById(rootView, id);
      if (tcLbMinute == null) {
        break missingId;
      }

      id = R.id.tc_lb_prefix;
      TextView tcLbPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tcLbPrefix == null) {
        break missingId;
      }

      id = R.id.tc_lb_second;
      TextView tcLbSecond = ViewBindings.findChildViewById(rootView, id);
      if (tcLbSecond == null) {
        break missingId;
      }

      id = R.id.tc_lb_subtitle;
      TextView tcLbSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tcLbSubtitle == null) {
        break missingId;
      }

      id = R.id.tc_lb_title;
      TextView tcLbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tcLbTitle == null) {
        break missingId;
      }

      // All eleven views were found. Every parameter has the same type, so this argument order
      // must match the constructor's order by hand.
      return new ViewTaskCenterLimitedBinding(rootView, tcLbColon1, tcLbColon2, tcLbFlame, tcLbHour,
          tcLbJoin, tcLbLabel, tcLbMinute, tcLbPrefix, tcLbSecond, tcLbSubtitle, tcLbTitle);
    }
    // The message carries the resource name rather than the raw integer, for example
    // com.pelrarix.bwandroidvideo:id/tc_lb_hour.
    String missingId = rootView.getResources().getResourceName(id);
    // A single missing view aborts the whole binding; no partly filled object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
