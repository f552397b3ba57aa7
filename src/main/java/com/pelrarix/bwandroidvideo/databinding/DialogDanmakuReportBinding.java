/*
 * Gives typed access to the children of a report dialog layout whose root is a FrameLayout: a
 * close label, a mask view, a panel, a preview text and a sections container. Both inflate
 * overloads create the view tree and hand its root to bind. bind resolves each child by ID and
 * passes them to the private constructor, and it can also wrap a root inflated elsewhere. All
 * fields are set once, and getRoot and danmakuReportRoot return the same FrameLayout.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class DialogDanmakuReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView danmakuReportClose;

  @NonNull
  public final View danmakuReportMask;

  @NonNull
  public final LinearLayout danmakuReportPanel;

  @NonNull
  public final TextView danmakuReportPreview;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of looking it up by
   * ID.
   */
  @NonNull
  public final FrameLayout danmakuReportRoot;

  @NonNull
  public final LinearLayout danmakuReportSections;

  private DialogDanmakuReportBinding(@NonNull FrameLayout rootView,
      @NonNull TextView danmakuReportClose, @NonNull View danmakuReportMask,
      @NonNull LinearLayout danmakuReportPanel, @NonNull TextView danmakuReportPreview,
      @NonNull FrameLayout danmakuReportRoot, @NonNull LinearLayout danmakuReportSections) {
    this.rootView = rootView;
    this.danmakuReportClose = danmakuReportClose;
    this.danmakuReportMask = danmakuReportMask;
    this.danmakuReportPanel = danmakuReportPanel;
    this.danmakuReportPreview = danmakuReportPreview;
    this.danmakuReportRoot = danmakuReportRoot;
    this.danmakuReportSections = danmakuReportSections;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDanmakuReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given parent but told not to attach, so parent only supplies layout parameters
   * for the root. Attaching happens afterwards through addView, and attachToParent true with a
   * null parent throws NullPointerException there.
   */
  @NonNull
  public static DialogDanmakuReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_danmaku_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDanmakuReportBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing ID is reported.
    int id;
    // Every lookup stores its ID in id before searching, so a break leaves id holding the view
    // that was not found. With no danmakuReportPanel, for example, Close and Mask succeed and the
    // break at Panel leaves id as R.id.danmakuReportPanel.
    missingId: {
      id = R.id.danmakuReportClose;
      TextView danmakuReportClose = ViewBindings.findChildViewById(rootView, id);
      if (danmakuReportClose == null) {
        break missingId;
      }

      id = R.id.danmakuReportMask;
      View danmakuReportMask = ViewBindings.findChildViewById(rootView, id);
      if (danmakuReportMask == null) {
        break missingId;
      }

      id = R.id.danmakuReportPanel;
      LinearLayout danmakuReportPanel = ViewBindings.findChildViewById(rootView, id);
      if (danmakuReportPanel == null) {
        break missingId;
      }

      id = R.id.danmakuReportPreview;
      TextView danmakuReportPreview = ViewBindings.findChildViewById(rootView, id);
      if (danmakuReportPreview == null) {
        break missingId;
      }

      // The root is cast instead of searched, since findChildViewById looks only below the given
      // view; a root of another type throws ClassCastException here.
      FrameLayout danmakuReportRoot = (FrameLayout) rootView;

      id = R.id.danmakuReportSections;
      LinearLayout danmakuReportSections = ViewBindings.findChildViewById(rootView, id);
      if (danmakuReportSections == null) {
        break missingId;
      }

      return new DialogDanmakuReportBinding((FrameLayout) rootView, danmakuReportClose,
          danmakuReportMask, danmakuReportPanel, danmakuReportPreview, danmakuReportRoot,
          danmakuReportSections);
    }
    // getResourceName turns the numeric ID into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
