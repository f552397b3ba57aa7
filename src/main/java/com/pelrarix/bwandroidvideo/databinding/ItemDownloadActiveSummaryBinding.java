/*
 * Binds the item_download_active_summary layout: a ConstraintLayout root holding a LinearLayout
 * activeTitleRow, a ProgressBar, an ImageView placeholder and three text views for count, speed
 * and title. The static inflate overloads create the tree and pass it to bind, which collects the
 * six children in one pass and fails fast with the missing id's resource name if any is absent.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemDownloadActiveSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activeCount;

  @NonNull
  public final ImageView activePlaceholder;

  @NonNull
  public final ProgressBar activeProgress;

  @NonNull
  public final TextView activeSpeed;

  @NonNull
  public final TextView activeTitle;

  /**
   * findChildViewById searches the whole subtree below the root, so this container and any view
   * nested in it are both found by id regardless of depth.
   */
  @NonNull
  public final LinearLayout activeTitleRow;

  private ItemDownloadActiveSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeCount, @NonNull ImageView activePlaceholder,
      @NonNull ProgressBar activeProgress, @NonNull TextView activeSpeed,
      @NonNull TextView activeTitle, @NonNull LinearLayout activeTitleRow) {
    this.rootView = rootView;
    this.activeCount = activeCount;
    this.activePlaceholder = activePlaceholder;
    this.activeProgress = activeProgress;
    this.activeSpeed = activeSpeed;
    this.activeTitle = activeTitle;
    this.activeTitleRow = activeTitleRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadActiveSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards only null and false; callers that need the root's layout params honoured should use
    // the overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadActiveSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params of the
    // parent's type without attaching the view.
    View root = inflater.inflate(R.layout.item_download_active_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadActiveSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in declared order; the first null breaks out with id pointing at that view, so
    // the views after it are not searched at all.
    missingId: {
      id = R.id.activeCount;
      TextView activeCount = ViewBindings.findChildViewById(rootView, id);
      if (activeCount == null) {
        break missingId;
      }

      id = R.id.activePlaceholder;
      ImageView activePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (activePlaceholder == null) {
        break missingId;
      }

      id = R.id.activeProgress;
      ProgressBar activeProgress = ViewBindings.findChildViewById(rootView, id);
      if (activeProgress == null) {
        break missingId;
      }

      id = R.id.activeSpeed;
      TextView activeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (activeSpeed == null) {
        break missingId;
      }

      id = R.id.activeTitle;
      TextView activeTitle = ViewBindings.findChildViewById(rootView, id);
      if (activeTitle == null) {
        break missingId;
      }

      id = R.id.activeTitleRow;
      LinearLayout activeTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (activeTitleRow == null) {
        break missingId;
      }

      return new ItemDownloadActiveSummaryBinding((ConstraintLayout) rootView, activeCount,
          activePlaceholder, activeProgress, activeSpeed, activeTitle, activeTitleRow);
    }
    // A missing child is reported as NullPointerException, not as an inflation error, with the
    // resource name appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
