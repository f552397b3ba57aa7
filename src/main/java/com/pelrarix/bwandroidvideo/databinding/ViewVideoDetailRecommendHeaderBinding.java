/*
 * Wraps the recommend header layout, a LinearLayout root holding one required title TextView.
 * Unlike the section bindings, this one inflates its own root view and only optionally attaches it
 * to a parent. bind then finds the title and casts the root to LinearLayout.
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

public final class ViewVideoDetailRecommendHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recommendTitle;

  private ViewVideoDetailRecommendHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recommendTitle) {
    this.rootView = rootView;
    this.recommendTitle = recommendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ViewVideoDetailRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoDetailRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view yet. If attachToParent is true, parent must be non-null, or addView below throws.
    View root = inflater.inflate(R.layout.view_video_detail_recommend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoDetailRecommendHeaderBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recommendTitle;
      TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      // The cast runs only after recommendTitle is found. A root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ViewVideoDetailRecommendHeaderBinding((LinearLayout) rootView, recommendTitle);
    }
    // id still names the lookup that failed, and getResourceName expands it to the full
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
