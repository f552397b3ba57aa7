/*
 * Binds the activity_concurrent_download_count layout's list, tip and top bar to typed fields. The
 * inflate overloads inflate the layout and hand its root to bind, which looks up the three
 * children in order and wraps the top bar in a ViewTopBarBinding. A missing child aborts binding
 * with an exception that names its ID.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ActivityConcurrentDownloadCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tip;

  /**
   * This is a nested binding built from the top_bar view, not the view itself.
   */
  @NonNull
  public final ViewTopBarBinding topBar;

  private ActivityConcurrentDownloadCountBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView tip, @NonNull ViewTopBarBinding topBar) {
    this.rootView = rootView;
    this.list = list;
    this.tip = tip;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConcurrentDownloadCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so parent only shapes the layout parameters. A true
   * attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ActivityConcurrentDownloadCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_concurrent_download_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConcurrentDownloadCountBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id set to the lookup that failed. That is how the throw below knows which ID
    // to report.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested binding is created right after its container is found and before the
      // constructor call.
      ViewTopBarBinding binding_topBar = ViewTopBarBinding.bind(topBar);

      return new ActivityConcurrentDownloadCountBinding((LinearLayout) rootView, list, tip,
          binding_topBar);
    }
    // If tip is absent, the lookup of list has already succeeded, so id equals R.id.tip and the
    // message ends in ":id/tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
