/*
 * Binds the fragment_filter_content layout to a FrameLayout root and three required children: a
 * TextView, a CapsuleRefreshHeaderView and a RecyclerView. inflate creates the views, and bind
 * looks up each child by id, building the binding only if all three exist.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;

public final class FragmentFilterContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Here empty is a TextView, while the same id name is a LinearLayout in
   * FragmentAllSourcesResultBinding. Each binding's field type must match the view under that id
   * in its own layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final CapsuleRefreshHeaderView loading;

  @NonNull
  public final RecyclerView recycler;

  private FragmentFilterContentBinding(@NonNull FrameLayout rootView, @NonNull TextView empty,
      @NonNull CapsuleRefreshHeaderView loading, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.empty = empty;
    this.loading = loading;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view manually; attachToParent true requires a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_filter_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.loading;
      CapsuleRefreshHeaderView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast fails with ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentFilterContentBinding((FrameLayout) rootView, empty, loading, recycler);
    }
    // Example: if only recycler is missing, empty and loading resolve first, and the message names
    // package:id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
