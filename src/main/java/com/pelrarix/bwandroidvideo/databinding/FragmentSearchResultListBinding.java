/*
 * Collects the six required child views of the fragment_search_result_list layout into final
 * fields under a FrameLayout root. inflate creates the tree from the layout resource and always
 * finishes through bind. bind looks up each id in turn and either returns the populated instance
 * or throws an exception naming the first id it could not resolve.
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
import com.pelrarix.bwandroidvideo.ui.common.widget.NetworkErrorStateView;

public final class FragmentSearchResultListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final CapsuleRefreshHeaderView loading;

  @NonNull
  public final LinearLayout loadingGroup;

  @NonNull
  public final NetworkErrorStateView networkError;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CapsuleRefreshHeaderView refreshHeader;

  private FragmentSearchResultListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout empty, @NonNull CapsuleRefreshHeaderView loading,
      @NonNull LinearLayout loadingGroup, @NonNull NetworkErrorStateView networkError,
      @NonNull RecyclerView recycler, @NonNull CapsuleRefreshHeaderView refreshHeader) {
    this.rootView = rootView;
    this.empty = empty;
    this.loading = loading;
    this.loadingGroup = loadingGroup;
    this.networkError = networkError;
    this.recycler = recycler;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the inflater the parent for layout params while attaching only through addView;
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_search_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first missing id ends the block, and the later ids are not checked: with empty and
    // loading present but loading_group absent, the message names loading_group.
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

      id = R.id.network_error;
      NetworkErrorStateView networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      CapsuleRefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root must be a FrameLayout for the cast.
      return new FragmentSearchResultListBinding((FrameLayout) rootView, empty, loading,
          loadingGroup, networkError, recycler, refreshHeader);
    }
    // Resolves the failed id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
