/*
 * Binds a region row: a LinearLayout root holding a region name TextView and a check ImageView.
 * bind checks region_check before region_name and fails with a NullPointerException naming the
 * first of the two that is absent. The inflate overloads inflate the row unattached and then call
 * bind.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

@SuppressWarnings("CanBeFinal")
public final class ViewRegionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field here, this is non-null once bind returns, since construction happens only
   * after both lookups succeed.
   */
  @NonNull
  public final ImageView regionCheck;

  @NonNull
  public final TextView regionName;

  private ViewRegionRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView regionCheck,
      @NonNull TextView regionName) {
    this.rootView = rootView;
    this.regionCheck = regionCheck;
    this.regionName = regionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegionRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is read only after a break, where it holds the ID of the lookup that returned null.
    missingId: {
      id = R.id.region_check;
      ImageView regionCheck = ViewBindings.findChildViewById(rootView, id);
      if (regionCheck == null) {
        break missingId;
      }

      id = R.id.region_name;
      TextView regionName = ViewBindings.findChildViewById(rootView, id);
      if (regionName == null) {
        break missingId;
      }

      return new ViewRegionRowBinding((LinearLayout) rootView, regionCheck, regionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewRegionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters only; when attachToParent is true it must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_region_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
