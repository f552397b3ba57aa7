/*
 * Binds the open source licenses layout, a LinearLayout root with a license TextView and a top bar
 * whose own views are wrapped by a nested ViewTopBarBinding. bind looks up licenseText first and
 * then the top bar view, and throws naming the first id it does not find. Only after the top bar
 * view is found is it passed to ViewTopBarBinding.bind, so that call never receives null.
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

public final class ActivityOpenSourceLicensesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView licenseText;

  /**
   * This is a nested binding rather than a view, so the top bar's children are reached as topBar's
   * fields.
   */
  @NonNull
  public final ViewTopBarBinding topBar;

  private ActivityOpenSourceLicensesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView licenseText, @NonNull ViewTopBarBinding topBar) {
    this.rootView = rootView;
    this.licenseText = licenseText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenSourceLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenSourceLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_source_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenSourceLicensesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.licenseText;
      TextView licenseText = ViewBindings.findChildViewById(rootView, id);
      if (licenseText == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates unchanged and is not turned into this
      // method's missing-view message.
      ViewTopBarBinding binding_topBar = ViewTopBarBinding.bind(topBar);

      return new ActivityOpenSourceLicensesBinding((LinearLayout) rootView, licenseText,
          binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
