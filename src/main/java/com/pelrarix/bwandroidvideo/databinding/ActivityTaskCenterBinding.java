/*
 * Binds the activity_task_center layout to typed final fields so callers can reach its views
 * without doing their own id lookups. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass a root they already have straight to bind.
 * bind looks up fourteen child views by id in a fixed order. It stops at the first view it cannot
 * find and throws with that id's resource name; otherwise it hands the root and every view to the
 * private constructor. The binding only holds these references and keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.scroll.IosNestedScrollView;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.preview.TaskMallPreviewView;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view.TaskCenterHeaderView;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view.TaskCheckInCardView;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view.TaskLimitedBannerView;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view.TaskListCardView;

public final class ActivityTaskCenterBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; bind casts whatever root it
   * receives to FrameLayout, so another root type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is final and is set once by the constructor from a lookup in bind that
   * succeeded, so none is null in a constructed binding.
   */
  @NonNull
  public final TaskCheckInCardView tcCheckInCard;

  @NonNull
  public final LinearLayout tcError;

  @NonNull
  public final TextView tcErrorText;

  @NonNull
  public final TaskCenterHeaderView tcHeader;

  @NonNull
  public final TaskLimitedBannerView tcLimitedBanner;

  @NonNull
  public final FrameLayout tcLoadingOverlay;

  @NonNull
  public final TaskMallPreviewView tcMallPreview;

  @NonNull
  public final TextView tcRetry;

  @NonNull
  public final IosNestedScrollView tcScroll;

  @NonNull
  public final ImageView tcStickyBack;

  @NonNull
  public final TextView tcStickyDetail;

  @NonNull
  public final FrameLayout tcStickyNav;

  @NonNull
  public final TaskListCardView tcTaskCard;

  @NonNull
  public final View tcTopFiller;

  /**
   * Private, so instances come only from bind (directly or through inflate), which passes a view
   * for every argument only after all of them were found.
   */
  private ActivityTaskCenterBinding(@NonNull FrameLayout rootView,
      @NonNull TaskCheckInCardView tcCheckInCard, @NonNull LinearLayout tcError,
      @NonNull TextView tcErrorText, @NonNull TaskCenterHeaderView tcHeader,
      @NonNull TaskLimitedBannerView tcLimitedBanner, @NonNull FrameLayout tcLoadingOverlay,
      @NonNull TaskMallPreviewView tcMallPreview, @NonNull TextView tcRetry,
      @NonNull IosNestedScrollView tcScroll, @NonNull ImageView tcStickyBack,
      @NonNull TextView tcStickyDetail, @NonNull FrameLayout tcStickyNav,
      @NonNull TaskListCardView tcTaskCard, @NonNull View tcTopFiller) {
    this.rootView = rootView;
    this.tcCheckInCard = tcCheckInCard;
    this.tcError = tcError;
    this.tcErrorText = tcErrorText;
    this.tcHeader = tcHeader;
    this.tcLimitedBanner = tcLimitedBanner;
    this.tcLoadingOverlay = tcLoadingOverlay;
    this.tcMallPreview = tcMallPreview;
    this.tcRetry = tcRetry;
    this.tcScroll = tcScroll;
    this.tcStickyBack = tcStickyBack;
    this.tcStickyDetail = tcStickyDetail;
    this.tcStickyNav = tcStickyNav;
    this.tcTaskCard = tcTaskCard;
    this.tcTopFiller = tcTopFiller;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params for the root from, and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false so the call returns the layout's own root rather than the parent, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_task_center, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated layout passes the same missing-view check
    // as a root supplied from outside.
    return bind(root);
  }

  @NonNull
  public static ActivityTaskCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out to the error path below with id still holding
    // the id that was not found, and only the return inside skips that path.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one in
      // this sequence is reported.
      id = R.id.tcCheckInCard;
      TaskCheckInCardView tcCheckInCard = ViewBindings.findChildViewById(rootView, id);
      if (tcCheckInCard == null) {
        break missingId;
      }

      id = R.id.tcError;
      LinearLayout tcError = ViewBindings.findChildViewById(rootView, id);
      if (tcError == null) {
        break missingId;
      }

      id = R.id.tcErrorText;
      TextView tcErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tcErrorText == null) {
        break missingId;
      }

      id = R.id.tcHeader;
      TaskCenterHeaderView tcHeader = ViewBindings.findChildViewById(rootView, id);
      if (tcHeader == null) {
        break missingId;
      }

      id = R.id.tcLimitedBanner;
      TaskLimitedBannerView tcLimitedBanner = ViewBindings.findChildViewById(rootView, id);
      if (tcLimitedBanner == null) {
        break missingId;
      }

      id = R.id.tcLoadingOverlay;
      FrameLayout tcLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tcLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.tcMallPreview;
      TaskMallPreviewView tcMallPreview = ViewBindings.findChildViewById(rootView, id);
      if (tcMallPreview == null) {
        break missingId;
      }

      id = R.id.tcRetry;
      TextView tcRetry = ViewBindings.findChildViewById(rootView, id);
      if (tcRetry == null) {
        break missingId;
      }

      id = R.id.tcScroll;
      IosNestedScrollView tcScroll = ViewBindings.findChildViewById(rootView, id);
      if (tcScroll == null) {
        break missingId;
      }

      id = R.id.tcStickyBack;
      ImageView tcStickyBack = ViewBindings.findChildViewById(rootView, id);
      if (tcStickyBack == null) {
        break missingId;
      }

      id = R.id.tcStickyDetail;
      TextView tcStickyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tcStickyDetail == null) {
        break missingId;
      }

      id = R.id.tcStickyNav;
      FrameLayout tcStickyNav = ViewBindings.findChildViewById(rootView, id);
      if (tcStickyNav == null) {
        break missingId;
      }

      id = R.id.tcTaskCard;
      TaskListCardView tcTaskCard = ViewBindings.findChildViewById(rootView, id);
      if (tcTaskCard == null) {
        break missingId;
      }

      id = R.id.tcTopFiller;
      View tcTopFiller = ViewBindings.findChildViewById(rootView, id);
      if (tcTopFiller == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all fourteen lookups succeed, so a missing
      // child is reported before a wrong root type would be.
      return new ActivityTaskCenterBinding((FrameLayout) rootView, tcCheckInCard, tcError, tcErrorText,
          tcHeader, tcLimitedBanner, tcLoadingOverlay, tcMallPreview, tcRetry, tcScroll, tcStickyBack,
          tcStickyDetail, tcStickyNav, tcTaskCard, tcTopFiller);
    }
    // Reached only through a break. Example: if tcCheckInCard, tcError and tcErrorText are found
    // but tcHeader is not, id holds R.id.tcHeader, and its resource name (package:type/entry form)
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
