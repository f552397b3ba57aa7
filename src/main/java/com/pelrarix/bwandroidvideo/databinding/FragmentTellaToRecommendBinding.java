/*
 * Binds the recommend feed layout. inflate creates the FrameLayout root, and bind finds a ViewStub
 * for the detail top bar, an empty view, the feed RecyclerView, an initial loading view, a network
 * error view and a top scrim, storing them as final fields. Each lookup sets id first, so the
 * first view not found is named in the NullPointerException thrown at the end. The binding only
 * holds references and sets no visibility or content.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.NetworkErrorStateView;
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToEmptyView;
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToLoadingView;

public final class FragmentTellaToRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the stub as found at bind time. Once a ViewStub is inflated, Android removes it from the
   * hierarchy, so this field does not point to the inflated top bar; that view comes from the
   * return value of ViewStub.inflate.
   */
  @NonNull
  public final ViewStub detailTopBarStub;

  @NonNull
  public final TellaToEmptyView emptyView;

  /**
   * Holds only the RecyclerView reference; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final TellaToLoadingView initialLoading;

  @NonNull
  public final NetworkErrorStateView networkError;

  /**
   * Declared as a plain View, so any View subclass with this id is accepted.
   */
  @NonNull
  public final View topScrim;

  private FragmentTellaToRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub detailTopBarStub, @NonNull TellaToEmptyView emptyView,
      @NonNull RecyclerView feedList, @NonNull TellaToLoadingView initialLoading,
      @NonNull NetworkErrorStateView networkError, @NonNull View topScrim) {
    this.rootView = rootView;
    this.detailTopBarStub = detailTopBarStub;
    this.emptyView = emptyView;
    this.feedList = feedList;
    this.initialLoading = initialLoading;
    this.networkError = networkError;
    this.topScrim = topScrim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTellaToRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTellaToRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root rather than parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_short_drama_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTellaToRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.detailTopBarStub;
      // The cast on assignment requires this view to still be a ViewStub, so bind needs to run
      // before the stub is inflated and leaves the hierarchy.
      ViewStub detailTopBarStub = ViewBindings.findChildViewById(rootView, id);
      if (detailTopBarStub == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TellaToEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.feedList;
      RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      id = R.id.initialLoading;
      // Custom view types are checked by the cast on assignment; a view of another class with this
      // id throws ClassCastException instead of breaking out.
      TellaToLoadingView initialLoading = ViewBindings.findChildViewById(rootView, id);
      if (initialLoading == null) {
        break missingId;
      }

      id = R.id.networkError;
      NetworkErrorStateView networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.topScrim;
      View topScrim = ViewBindings.findChildViewById(rootView, id);
      if (topScrim == null) {
        break missingId;
      }

      // Reached only when all six lookups have found a view; the FrameLayout cast of the root
      // happens here.
      return new FragmentTellaToRecommendBinding((FrameLayout) rootView, detailTopBarStub,
          emptyView, feedList, initialLoading, networkError, topScrim);
    }
    // id holds the first id not found, for example R.id.networkError when the earlier four views
    // are present, and getResourceName turns it into the package:type/entry string used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
