/*
 * Binds the ad-test screen layout. inflate creates the view tree, and bind looks up nine required
 * child views by ID and stores them in final fields for the caller. bind throws, naming the first
 * absent ID, if any view is missing, so a binding only exists with every field present. The layout
 * root must be a ScrollView.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ActivityAdTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button adTestBanner;

  @NonNull
  public final FrameLayout adTestBannerContainer;

  @NonNull
  public final Button adTestFeed;

  @NonNull
  public final FrameLayout adTestFeedContainer;

  @NonNull
  public final Button adTestInit;

  @NonNull
  public final Button adTestInterstitial;

  @NonNull
  public final TextView adTestLog;

  @NonNull
  public final Button adTestReward;

  @NonNull
  public final TextView adTestStatus;

  private ActivityAdTestBinding(@NonNull ScrollView rootView, @NonNull Button adTestBanner,
      @NonNull FrameLayout adTestBannerContainer, @NonNull Button adTestFeed,
      @NonNull FrameLayout adTestFeedContainer, @NonNull Button adTestInit,
      @NonNull Button adTestInterstitial, @NonNull TextView adTestLog, @NonNull Button adTestReward,
      @NonNull TextView adTestStatus) {
    this.rootView = rootView;
    this.adTestBanner = adTestBanner;
    this.adTestBannerContainer = adTestBannerContainer;
    this.adTestFeed = adTestFeed;
    this.adTestFeedContainer = adTestFeedContainer;
    this.adTestInit = adTestInit;
    this.adTestInterstitial = adTestInterstitial;
    this.adTestLog = adTestLog;
    this.adTestReward = adTestReward;
    this.adTestStatus = adTestStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so no parent's layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, because inflating with true
    // would return the parent instead of the layout root that bind needs; the root is added by
    // hand below.
    View root = inflater.inflate(R.layout.activity_ad_test, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the ID that
    // failed, and the code after the block reports it.
    missingId: {
      id = R.id.ad_test_banner;
      // The lookups search the root's descendants, so their order only decides which missing ID is
      // reported first, e.g. ad_test_banner before ad_test_feed.
      Button adTestBanner = ViewBindings.findChildViewById(rootView, id);
      if (adTestBanner == null) {
        break missingId;
      }

      id = R.id.ad_test_banner_container;
      FrameLayout adTestBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adTestBannerContainer == null) {
        break missingId;
      }

      id = R.id.ad_test_feed;
      Button adTestFeed = ViewBindings.findChildViewById(rootView, id);
      if (adTestFeed == null) {
        break missingId;
      }

      id = R.id.ad_test_feed_container;
      FrameLayout adTestFeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (adTestFeedContainer == null) {
        break missingId;
      }

      id = R.id.ad_test_init;
      Button adTestInit = ViewBindings.findChildViewById(rootView, id);
      if (adTestInit == null) {
        break missingId;
      }

      id = R.id.ad_test_interstitial;
      Button adTestInterstitial = ViewBindings.findChildViewById(rootView, id);
      if (adTestInterstitial == null) {
        break missingId;
      }

      id = R.id.ad_test_log;
      TextView adTestLog = ViewBindings.findChildViewById(rootView, id);
      if (adTestLog == null) {
        break missingId;
      }

      id = R.id.ad_test_reward;
      Button adTestReward = ViewBindings.findChildViewById(rootView, id);
      if (adTestReward == null) {
        break missingId;
      }

      id = R.id.ad_test_status;
      TextView adTestStatus = ViewBindings.findChildViewById(rootView, id);
      if (adTestStatus == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new ActivityAdTestBinding((ScrollView) rootView, adTestBanner, adTestBannerContainer,
          adTestFeed, adTestFeedContainer, adTestInit, adTestInterstitial, adTestLog, adTestReward,
          adTestStatus);
    }
    // Resolves the numeric ID to its full resource name, such as
    // com.pelrarix.bwandroidvideo:id/ad_test_log, so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
