/*
 * Binds item_device_summary, a LinearLayout root with a single count TextView. The inflate
 * overloads inflate detached, attach on request and delegate to bind. bind resolves the one child
 * and throws with its resource name if it is absent, so the count field is never null.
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

public final class ItemDeviceSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceSummaryCount;

  private ItemDeviceSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceSummaryCount) {
    this.rootView = rootView;
    this.deviceSummaryCount = deviceSummaryCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the summary root; attaching is done
    // separately so the return value stays the same whether or not a parent is given.
    View root = inflater.inflate(R.layout.item_device_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.device_summary_count;
      TextView deviceSummaryCount = ViewBindings.findChildViewById(rootView, id);
      if (deviceSummaryCount == null) {
        break missingId;
      }

      // The only required child has been found; the root must be a LinearLayout or the cast
      // throws.
      return new ItemDeviceSummaryBinding((LinearLayout) rootView, deviceSummaryCount);
    }
    // The only failure path here is device_summary_count, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
