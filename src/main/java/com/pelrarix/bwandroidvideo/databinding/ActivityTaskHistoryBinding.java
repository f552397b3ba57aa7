/*
 * Binds the activity_task_history layout, whose root is a LinearLayout, to nine typed view fields.
 * The inflate overloads build the tree and delegate to bind; bind also accepts a root inflated
 * elsewhere. bind fetches each child by id in order and throws, naming the first one missing,
 * before any binding exists, so a constructed binding has every field set.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistorySegmentedView;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistorySummaryView;

public final class ActivityTaskHistoryBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the FrameLayout roots of the other task screens, so getRoot and
   * the cast in bind use that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tcHBack;

  @NonNull
  public final TextView tcHEmpty;

  @NonNull
  public final LinearLayout tcHError;

  @NonNull
  public final RecyclerView tcHList;

  @NonNull
  public final FrameLayout tcHLoading;

  @NonNull
  public final FrameLayout tcHNavContainer;

  @NonNull
  public final TextView tcHRetry;

  @NonNull
  public final TaskHistorySegmentedView tcHSegment;

  @NonNull
  public final TaskHistorySummaryView tcHSummary;

  /**
   * Private; instances come only from bind once all nine views were found.
   */
  private ActivityTaskHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView tcHBack,
      @NonNull TextView tcHEmpty, @NonNull LinearLayout tcHError, @NonNull RecyclerView tcHList,
      @NonNull FrameLayout tcHLoading, @NonNull FrameLayout tcHNavContainer,
      @NonNull TextView tcHRetry, @NonNull TaskHistorySegmentedView tcHSegment,
      @NonNull TaskHistorySummaryView tcHSummary) {
    this.rootView = rootView;
    this.tcHBack = tcHBack;
    this.tcHEmpty = tcHEmpty;
    this.tcHError = tcHError;
    this.tcHList = tcHList;
    this.tcHLoading = tcHLoading;
    this.tcHNavContainer = tcHNavContainer;
    this.tcHRetry = tcHRetry;
    this.tcHSegment = tcHSegment;
    this.tcHSummary = tcHSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back for bind; attaching is
    // done manually after this.
    View root = inflater.inflate(R.layout.activity_task_history, parent, false);
    // If true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id naming the absent view; only the return inside avoids
    // the throw below.
    missingId: {
      // Fixed lookup order: with several views missing, the first in this order is the one
      // reported.
      id = R.id.tcHBack;
      ImageView tcHBack = ViewBindings.findChildViewById(rootView, id);
      if (tcHBack == null) {
        break missingId;
      }

      id = R.id.tcHEmpty;
      TextView tcHEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tcHEmpty == null) {
        break missingId;
      }

      id = R.id.tcHError;
      LinearLayout tcHError = ViewBindings.findChildViewById(rootView, id);
      if (tcHError == null) {
        break missingId;
      }

      id = R.id.tcHList;
      RecyclerView tcHList = ViewBindings.findChildViewById(rootView, id);
      if (tcHList == null) {
        break missingId;
      }

      id = R.id.tcHLoading;
      FrameLayout tcHLoading = ViewBindings.findChildViewById(rootView, id);
      if (tcHLoading == null) {
        break missingId;
      }

      id = R.id.tcHNavContainer;
      FrameLayout tcHNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (tcHNavContainer == null) {
        break missingId;
      }

      id = R.id.tcHRetry;
      TextView tcHRetry = ViewBindings.findChildViewById(rootView, id);
      if (tcHRetry == null) {
        break missingId;
      }

      id = R.id.tcHSegment;
      TaskHistorySegmentedView tcHSegment = ViewBindings.findChildViewById(rootView, id);
      if (tcHSegment == null) {
        break missingId;
      }

      id = R.id.tcHSummary;
      TaskHistorySummaryView tcHSummary = ViewBindings.findChildViewById(rootView, id);
      if (tcHSummary == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeds, so a missing child is
      // reported first.
      return new ActivityTaskHistoryBinding((LinearLayout) rootView, tcHBack, tcHEmpty, tcHError,
          tcHList, tcHLoading, tcHNavContainer, tcHRetry, tcHSegment, tcHSummary);
    }
    // Example: if tcHBack, tcHEmpty and tcHError resolve but tcHList does not, id is R.id.tcHList,
    // and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
