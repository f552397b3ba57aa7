/*
 * Binds R.layout.activity_short_drama_detail, whose FrameLayout root holds one required
 * FragmentContainerView. inflate creates the layout and calls bind. bind finds the container by
 * R.id.short_drama_detail_container and keeps it in tellaToDetailContainer. The field name and the
 * id name differ, so searching the code for one will not turn up the other.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ActivityTellaToDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView tellaToDetailContainer;

  private ActivityTellaToDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView tellaToDetailContainer) {
    this.rootView = rootView;
    this.tellaToDetailContainer = tellaToDetailContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTellaToDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTellaToDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself for bind. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_short_drama_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTellaToDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, the labeled block only routes a missing container to the error path
    // below, where id is R.id.short_drama_detail_container.
    missingId: {
      id = R.id.short_drama_detail_container;
      FragmentContainerView tellaToDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (tellaToDetailContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityTellaToDetailBinding((FrameLayout) rootView,
          tellaToDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
