/*
 * Binds the fragment_jalriza layout: a LinearLayout root holding a RecyclerView, two
 * CapsuleRefreshHeaderView views, a NetworkErrorStateView and an included top bar. inflate builds
 * the tree, and bind resolves each id in the order list, loading, network_error, refresh_header,
 * topBar. bind stops at the first absent id and reports it; only a full pass reaches the
 * constructor, so no field of a created binding is null.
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
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;
import com.pelrarix.bwandroidvideo.ui.common.widget.NetworkErrorStateView;

/**
 * Binding for fragment_jalriza. loading and refreshHeader share a class but have separate ids and
 * are separate fields. topBar is a nested binding of an included layout.
 */
public final class FragmentJalrizaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CapsuleRefreshHeaderView loading;

  /**
   * The lookup ignores visibility, so this view is found even while hidden. It is required all the
   * same: bind fails if it is absent from the layout.
   */
  @NonNull
  public final NetworkErrorStateView networkError;

  @NonNull
  public final CapsuleRefreshHeaderView refreshHeader;

  @NonNull
  public final ViewJalrizaNavBarBinding topBar;

  private FragmentJalrizaBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull CapsuleRefreshHeaderView loading, @NonNull NetworkErrorStateView networkError,
      @NonNull CapsuleRefreshHeaderView refreshHeader,
      @NonNull ViewJalrizaNavBarBinding topBar) {
    this.rootView = rootView;
    this.list = list;
    this.loading = loading;
    this.networkError = networkError;
    this.refreshHeader = refreshHeader;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJalrizaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJalrizaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is manual after inflating unattached. attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_jalriza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJalrizaBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      // loading and refresh_header are cast to the same class, so if the layout swapped these two
      // ids bind would still succeed. Each field simply takes whichever view carries its id.
      CapsuleRefreshHeaderView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorStateView networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      CapsuleRefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // This id also names the top bar in fragment_appearance, but here it is bound as
      // ViewJalrizaNavBarBinding, so the included layout must match that binding.
      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind runs before the constructor. If it throws, that exception propagates out
      // of this method in place of the missingId report.
      ViewJalrizaNavBarBinding binding_topBar = ViewJalrizaNavBarBinding.bind(topBar);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentJalrizaBinding((LinearLayout) rootView, list, loading, networkError,
          refreshHeader, binding_topBar);
    }
    // Example: if network_error is absent, list and loading resolve first, and the message names
    // package:id/network_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
