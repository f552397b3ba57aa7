/*
 * Binds view_more_sleep_custom: a LinearLayout root with a done TextView and two SleepWheelPicker
 * wheels, held in fields for hour and minute. Inflation and binding follow the same path as the
 * other bindings. inflate creates the views under an optional parent, then bind finds the three
 * children by id and passes them to the private constructor. No state is kept beyond these final
 * references, so a binding is tied to the one view tree it was built from.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.sleep.SleepWheelPicker;

public final class ViewMoreSleepCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreSleepDone;

  @NonNull
  public final SleepWheelPicker moreSleepWheelHour;

  @NonNull
  public final SleepWheelPicker moreSleepWheelMinute;

  private ViewMoreSleepCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moreSleepDone, @NonNull SleepWheelPicker moreSleepWheelHour,
      @NonNull SleepWheelPicker moreSleepWheelMinute) {
    this.rootView = rootView;
    this.moreSleepDone = moreSleepDone;
    this.moreSleepWheelHour = moreSleepWheelHour;
    this.moreSleepWheelMinute = moreSleepWheelMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreSleepCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreSleepCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_more_sleep_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreSleepCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run done, hour, minute, and a null result from any lookup breaks out before
    // construction. The code after the block then reports whichever id was tried last. For
    // instance, a layout lacking only more_sleep_wheel_minute passes the first two checks and
    // fails with that id.
    missingId: {
      id = R.id.more_sleep_done;
      TextView moreSleepDone = ViewBindings.findChildViewById(rootView, id);
      if (moreSleepDone == null) {
        break missingId;
      }

      id = R.id.more_sleep_wheel_hour;
      SleepWheelPicker moreSleepWheelHour = ViewBindings.findChildViewById(rootView, id);
      if (moreSleepWheelHour == null) {
        break missingId;
      }

      id = R.id.more_sleep_wheel_minute;
      SleepWheelPicker moreSleepWheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (moreSleepWheelMinute == null) {
        break missingId;
      }

      return new ViewMoreSleepCustomBinding((LinearLayout) rootView, moreSleepDone,
          moreSleepWheelHour, moreSleepWheelMinute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
