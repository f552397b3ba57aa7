/*
 * Binds R.layout.view_short_drama_comment_report_page, a LinearLayout root, to its child views: a
 * back ImageView, an EditText with a TextView counter, a Material ChipGroup of reasons and a
 * submit TextView. The inflate overloads produce a detached root, attach it only when asked, and
 * hand it to bind. bind finds each id in turn and returns the binding, or throws
 * NullPointerException for the first missing id.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.google.android.material.chip.ChipGroup;

/**
 * ViewBinding for R.layout.view_short_drama_comment_report_page.
 */
public final class ViewTellaToCommentReportPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sdcrBack;

  @NonNull
  public final EditText sdcrDesc;

  @NonNull
  public final TextView sdcrDescCounter;

  @NonNull
  public final ChipGroup sdcrReasons;

  @NonNull
  public final TextView sdcrSubmit;

  private ViewTellaToCommentReportPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sdcrBack, @NonNull EditText sdcrDesc, @NonNull TextView sdcrDescCounter,
      @NonNull ChipGroup sdcrReasons, @NonNull TextView sdcrSubmit) {
    this.rootView = rootView;
    this.sdcrBack = sdcrBack;
    this.sdcrDesc = sdcrDesc;
    this.sdcrDescCounter = sdcrDescCounter;
    this.sdcrReasons = sdcrReasons;
    this.sdcrSubmit = sdcrSubmit;
  }

  /**
   * Narrows the return type to LinearLayout, matching the cast bind applies to the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTellaToCommentReportPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without parent-derived layout params and never attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTellaToCommentReportPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so attaching happens only through addView under
    // attachToParent; a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_short_drama_comment_report_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTellaToCommentReportPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sdcr_back;
      ImageView sdcrBack = ViewBindings.findChildViewById(rootView, id);
      if (sdcrBack == null) {
        break missingId;
      }

      id = R.id.sdcr_desc;
      EditText sdcrDesc = ViewBindings.findChildViewById(rootView, id);
      if (sdcrDesc == null) {
        break missingId;
      }

      id = R.id.sdcr_desc_counter;
      TextView sdcrDescCounter = ViewBindings.findChildViewById(rootView, id);
      if (sdcrDescCounter == null) {
        break missingId;
      }

      id = R.id.sdcr_reasons;
      // ChipGroup comes from the Material library; a view of another class under this id throws
      // ClassCastException rather than reaching the null check.
      ChipGroup sdcrReasons = ViewBindings.findChildViewById(rootView, id);
      if (sdcrReasons == null) {
        break missingId;
      }

      id = R.id.sdcr_submit;
      TextView sdcrSubmit = ViewBindings.findChildViewById(rootView, id);
      if (sdcrSubmit == null) {
        break missingId;
      }

      // The cast runs last, so missing children are reported before a root that is not a
      // LinearLayout would raise ClassCastException.
      return new ViewTellaToCommentReportPageBinding((LinearLayout) rootView, sdcrBack, sdcrDesc,
          sdcrDescCounter, sdcrReasons, sdcrSubmit);
    }
    // Example message ending: com.pelrarix.bwandroidvideo:id/sdcr_desc_counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
