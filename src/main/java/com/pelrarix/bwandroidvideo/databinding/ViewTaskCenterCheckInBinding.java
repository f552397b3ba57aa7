/*
 * Binds the four views of the view_task_center_check_in layout, which is inflated straight into a
 * parent that the caller supplies. inflate attaches the layout's views to that parent and then
 * binds the parent itself, so the binding's root is the parent and the lookups search everything
 * already inside it. The fields are public and final, stored by the private constructor only after
 * all four views are found.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewTaskCenterCheckInBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tcCheckInBtn;

  @NonNull
  public final TextView tcCheckInRule;

  @NonNull
  public final LinearLayout tcDaysRow;

  @NonNull
  public final TextView tcStreakBadge;

  private ViewTaskCenterCheckInBinding(@NonNull View rootView, @NonNull TextView tcCheckInBtn,
      @NonNull TextView tcCheckInRule, @NonNull LinearLayout tcDaysRow,
      @NonNull TextView tcStreakBadge) {
    this.rootView = rootView;
    this.tcCheckInBtn = tcCheckInBtn;
    this.tcCheckInRule = tcCheckInRule;
    this.tcDaysRow = tcDaysRow;
    this.tcStreakBadge = tcStreakBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskCenterCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this test makes a null parent fail with a
    // NullPointerException named parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the layout's views to parent,
    // and nothing is left for the caller to add.
    inflater.inflate(R.layout.view_task_center_check_in, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTaskCenterCheckInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first absent id among tc_check_in_btn, tc_check_in_rule, tc_days_row and
    // tc_streak_badge, checked in that order, is left in id and reported below.
    missingId: {
      id = R.id.tc_check_in_btn;
      TextView tcCheckInBtn = ViewBindings.findChildViewById(rootView, id);
      if (tcCheckInBtn == null) {
        break missingId;
      }

      id = R.id.tc_check_in_rule;
      TextView tcCheckInRule = ViewBindings.findChildViewById(rootView, id);
      if (tcCheckInRule == null) {
        break missingId;
      }

      id = R.id.tc_days_row;
      LinearLayout tcDaysRow = ViewBindings.findChildViewById(rootView, id);
      if (tcDaysRow == null) {
        break missingId;
      }

      id = R.id.tc_streak_badge;
      TextView tcStreakBadge = ViewBindings.findChildViewById(rootView, id);
      if (tcStreakBadge == null) {
        break missingId;
      }

      return new ViewTaskCenterCheckInBinding(rootView, tcCheckInBtn, tcCheckInRule, tcDaysRow,
          tcStreakBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
