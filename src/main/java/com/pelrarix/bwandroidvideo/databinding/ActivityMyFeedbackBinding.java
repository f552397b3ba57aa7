/*
 * Binds activity_my_feedback to three required descendants: a LinearLayout, a RecyclerView and a
 * HelpFeedbackNavBarView. The root LinearLayout is exposed both through getRoot and as mfRoot.
 * Every inflate call routes through bind, which either fills every field or throws, naming the
 * first missing ID.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.view.HelpFeedbackNavBarView;

public final class ActivityMyFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mfEmpty;

  @NonNull
  public final RecyclerView mfList;

  @NonNull
  public final HelpFeedbackNavBarView mfNavBar;

  /**
   * Refers to the same view as rootView. bind sets it by casting the root, not by looking up an
   * ID.
   */
  @NonNull
  public final LinearLayout mfRoot;

  private ActivityMyFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mfEmpty, @NonNull RecyclerView mfList,
      @NonNull HelpFeedbackNavBarView mfNavBar, @NonNull LinearLayout mfRoot) {
    this.rootView = rootView;
    this.mfEmpty = mfEmpty;
    this.mfList = mfList;
    this.mfNavBar = mfNavBar;
    this.mfRoot = mfRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no container-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added to parent below,
    // which then must be non-null.
    View root = inflater.inflate(R.layout.activity_my_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is mf_empty, mf_list, then mf_nav_bar. id holds the ID being searched for, so
    // after a break it names the missing view.
    missingId: {
      id = R.id.mf_empty;
      LinearLayout mfEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mfEmpty == null) {
        break missingId;
      }

      id = R.id.mf_list;
      RecyclerView mfList = ViewBindings.findChildViewById(rootView, id);
      if (mfList == null) {
        break missingId;
      }

      id = R.id.mf_nav_bar;
      HelpFeedbackNavBarView mfNavBar = ViewBindings.findChildViewById(rootView, id);
      if (mfNavBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout mfRoot = (LinearLayout) rootView;

      return new ActivityMyFeedbackBinding((LinearLayout) rootView, mfEmpty, mfList, mfNavBar,
          mfRoot);
    }
    // Reached only after a break. It reports the missing view by resource name, for example one
    // ending in id/mf_list, instead of by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
