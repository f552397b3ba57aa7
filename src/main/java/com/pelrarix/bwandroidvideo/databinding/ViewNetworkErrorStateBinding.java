/*
 * Binds view_network_error_state, whose views are inflated straight into a parent supplied by the
 * caller instead of under a root of their own. The only inflate form requires a parent: it
 * attaches the layout to that parent and then runs bind on the parent. So getRoot returns the
 * parent, and the content LinearLayout and the loading CapsuleRefreshHeaderView are found among
 * its descendants.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;

public final class ViewNetworkErrorStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CapsuleRefreshHeaderView loading;

  private ViewNetworkErrorStateBinding(@NonNull View rootView, @NonNull LinearLayout content,
      @NonNull CapsuleRefreshHeaderView loading) {
    this.rootView = rootView;
    this.content = content;
    this.loading = loading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to it. That is
    // why binding uses parent itself rather than a separate inflated root.
    inflater.inflate(R.layout.view_network_error_state, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNetworkErrorStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.loading;
      CapsuleRefreshHeaderView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new ViewNetworkErrorStateBinding(rootView, content, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
