/*
 * Binds the dialog_comment_report layout to public final fields. The layout is a LinearLayout root
 * holding a title, a subtitle, five reason labels identified as spam, abuse, nsfw, political and
 * other, and a cancel label. inflate creates the view tree and passes it to bind, or bind can be
 * used on a root inflated elsewhere. bind looks up all eight children in a fixed order and throws
 * a NullPointerException naming the first ID it cannot find, so a caller holding a binding can use
 * every field without null checks. No field aliases the root; it is reachable only through
 * getRoot().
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

public final class DialogCommentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportCancel;

  /**
   * Each reason label is its own field with a matching constructor parameter and lookup in bind,
   * rather than an entry in a list.
   */
  @NonNull
  public final TextView reportReasonAbuse;

  @NonNull
  public final TextView reportReasonNsfw;

  @NonNull
  public final TextView reportReasonOther;

  @NonNull
  public final TextView reportReasonPolitical;

  @NonNull
  public final TextView reportReasonSpam;

  @NonNull
  public final TextView reportSubtitle;

  @NonNull
  public final TextView reportTitle;

  private DialogCommentReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reportCancel, @NonNull TextView reportReasonAbuse,
      @NonNull TextView reportReasonNsfw, @NonNull TextView reportReasonOther,
      @NonNull TextView reportReasonPolitical, @NonNull TextView reportReasonSpam,
      @NonNull TextView reportSubtitle, @NonNull TextView reportTitle) {
    this.rootView = rootView;
    this.reportCancel = reportCancel;
    this.reportReasonAbuse = reportReasonAbuse;
    this.reportReasonNsfw = reportReasonNsfw;
    this.reportReasonOther = reportReasonOther;
    this.reportReasonPolitical = reportReasonPolitical;
    this.reportReasonSpam = reportReasonSpam;
    this.reportSubtitle = reportSubtitle;
    this.reportTitle = reportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent contribute layout params without attaching the root. The explicit addView
    // below attaches it when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_comment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentReportBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in alphabetical order of ID name, which also decides which ID the error
      // reports when several are missing. With report_cancel and report_title both absent,
      // report_cancel is named.
      id = R.id.report_cancel;
      TextView reportCancel = ViewBindings.findChildViewById(rootView, id);
      if (reportCancel == null) {
        break missingId;
      }

      id = R.id.report_reason_abuse;
      TextView reportReasonAbuse = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonAbuse == null) {
        break missingId;
      }

      id = R.id.report_reason_nsfw;
      TextView reportReasonNsfw = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonNsfw == null) {
        break missingId;
      }

      id = R.id.report_reason_other;
      TextView reportReasonOther = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonOther == null) {
        break missingId;
      }

      id = R.id.report_reason_political;
      TextView reportReasonPolitical = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonPolitical == null) {
        break missingId;
      }

      id = R.id.report_reason_spam;
      TextView reportReasonSpam = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonSpam == null) {
        break missingId;
      }

      id = R.id.report_subtitle;
      TextView reportSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (reportSubtitle == null) {
        break missingId;
      }

      id = R.id.report_title;
      TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another type, and it
      // runs only after all eight lookups have passed.
      return new DialogCommentReportBinding((LinearLayout) rootView, reportCancel, reportReasonAbuse,
          reportReasonNsfw, reportReasonOther, reportReasonPolitical, reportReasonSpam,
          reportSubtitle, reportTitle);
    }
    // id still holds the ID of the lookup that broke out, so the message names exactly one missing
    // view even if more are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
