/*
 * Wraps the fragment_all_sources_result layout in typed references to its FrameLayout root and
 * four required children: an empty-state LinearLayout, a CapsuleRefreshHeaderView, a LinearLayout
 * group and a RecyclerView. Both inflate overloads end in bind. bind looks up each child by id
 * under the root and creates an instance only when all four are present, so every public field of
 * an existing binding is non-null.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;

public final class FragmentAllSourcesResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final CapsuleRefreshHeaderView loading;

  @NonNull
  public final LinearLayout loadingGroup;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private FragmentAllSourcesResultBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout empty, @NonNull CapsuleRefreshHeaderView loading,
      @NonNull LinearLayout loadingGroup, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.empty = empty;
    this.loading = loading;
    this.loadingGroup = loadingGroup;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllSourcesResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllSourcesResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params, then adds the
    // view by hand below. Calling with attachToParent true and a null parent fails at addView with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_all_sources_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllSourcesResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.loading;
      CapsuleRefreshHeaderView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_group;
      LinearLayout loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout. It is reached only
      // after all four lookups succeed.
      return new FragmentAllSourcesResultBinding((FrameLayout) rootView, empty, loading,
          loadingGroup, recycler);
    }
    // id still holds the last id tried. If loading is missing, the message ends in a name of the
    // form package:id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
