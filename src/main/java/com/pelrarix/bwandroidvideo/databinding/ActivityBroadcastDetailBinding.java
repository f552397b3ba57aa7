/*
 * Binds the broadcast detail layout: a LinearLayout root with a back icon, a navigation
 * FrameLayout, a title and a WebView. bind checks these four in that order. It throws a
 * NullPointerException naming the first ID it cannot find; otherwise it returns a binding with all
 * fields set.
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

public final class ActivityBroadcastDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bdBack;

  @NonNull
  public final FrameLayout bdNavContainer;

  @NonNull
  public final TextView bdTitle;

  @NonNull
  public final WebView bdWeb;

  private ActivityBroadcastDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView bdBack,
      @NonNull FrameLayout bdNavContainer, @NonNull TextView bdTitle, @NonNull WebView bdWeb) {
    this.rootView = rootView;
    this.bdBack = bdBack;
    this.bdNavContainer = bdNavContainer;
    this.bdTitle = bdTitle;
    this.bdWeb = bdWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBroadcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBroadcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_broadcast_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBroadcastDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id holding that view's ID; bd_back is checked first,
    // bd_web last.
    missingId: {
      id = R.id.bd_back;
      ImageView bdBack = ViewBindings.findChildViewById(rootView, id);
      if (bdBack == null) {
        break missingId;
      }

      id = R.id.bd_nav_container;
      FrameLayout bdNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (bdNavContainer == null) {
        break missingId;
      }

      id = R.id.bd_title;
      TextView bdTitle = ViewBindings.findChildViewById(rootView, id);
      if (bdTitle == null) {
        break missingId;
      }

      id = R.id.bd_web;
      WebView bdWeb = ViewBindings.findChildViewById(rootView, id);
      if (bdWeb == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityBroadcastDetailBinding((LinearLayout) rootView, bdBack, bdNavContainer,
          bdTitle, bdWeb);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
