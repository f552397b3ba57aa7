/*
 * Binds a review filter bar whose root is a HorizontalScrollView wrapping a LinearLayout of tabs.
 * bind requires that tab container to exist below the root. The inflate overloads inflate the bar
 * unattached, optionally add it to a parent, and then call bind.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

@SuppressWarnings("CanBeFinal")
public final class ViewReviewFilterBarBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * The tab container sits inside the scroll view, and callers reach the scroll view only through
   * getRoot().
   */
  @NonNull
  public final LinearLayout reviewFilterTabs;

  private ViewReviewFilterBarBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout reviewFilterTabs) {
    this.rootView = rootView;
    this.reviewFilterTabs = reviewFilterTabs;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewFilterBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, the only failure path reports R.id.review_filter_tabs.
    missingId: {
      id = R.id.review_filter_tabs;
      LinearLayout reviewFilterTabs = ViewBindings.findChildViewById(rootView, id);
      if (reviewFilterTabs == null) {
        break missingId;
      }

      // A root that is not a HorizontalScrollView fails this cast with ClassCastException.
      return new ViewReviewFilterBarBinding((HorizontalScrollView) rootView, reviewFilterTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewReviewFilterBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the bar gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReviewFilterBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_review_filter_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
