/*
 * Holds typed references to the views of the notice detail screen: a back image, a navigation
 * container, a network error state view, a title and a WebView, all under a LinearLayout root.
 * Callers get an instance through inflate, which builds the layout and hands the root to bind, or
 * they call bind directly on a root they already have. bind finds each child by id and fails on
 * the first one that is absent, so a returned binding never holds a null view.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.NetworkErrorStateView;

public final class ActivityNoticeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ndBack;

  @NonNull
  public final FrameLayout ndNavContainer;

  @NonNull
  public final NetworkErrorStateView ndState;

  @NonNull
  public final TextView ndTitle;

  @NonNull
  public final WebView ndWeb;

  private ActivityNoticeDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ndBack,
      @NonNull FrameLayout ndNavContainer, @NonNull NetworkErrorStateView ndState,
      @NonNull TextView ndTitle, @NonNull WebView ndWeb) {
    this.rootView = rootView;
    this.ndBack = ndBack;
    this.ndNavContainer = ndNavContainer;
    this.ndState = ndState;
    this.ndTitle = ndTitle;
    this.ndWeb = ndWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent without adding the view, and the add is done by hand below. When attachToParent is
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in declared order, and the first absent view ends the block with id still set to
    // it. For example, if ndBack, ndNavContainer and ndState are found but ndTitle is not, id
    // stays R.id.ndTitle and ndWeb is never searched.
    missingId: {
      id = R.id.ndBack;
      ImageView ndBack = ViewBindings.findChildViewById(rootView, id);
      if (ndBack == null) {
        break missingId;
      }

      id = R.id.ndNavContainer;
      FrameLayout ndNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (ndNavContainer == null) {
        break missingId;
      }

      id = R.id.ndState;
      NetworkErrorStateView ndState = ViewBindings.findChildViewById(rootView, id);
      if (ndState == null) {
        break missingId;
      }

      id = R.id.ndTitle;
      TextView ndTitle = ViewBindings.findChildViewById(rootView, id);
      if (ndTitle == null) {
        break missingId;
      }

      id = R.id.ndWeb;
      WebView ndWeb = ViewBindings.findChildViewById(rootView, id);
      if (ndWeb == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNoticeDetailBinding((LinearLayout) rootView, ndBack, ndNavContainer,
          ndState, ndTitle, ndWeb);
    }
    // getResourceName gives the package:type/entry form, so a missing title produces a message
    // ending in id/ndTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
