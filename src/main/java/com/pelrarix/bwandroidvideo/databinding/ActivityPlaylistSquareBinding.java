/*
 * Holds typed references to the views of the playlist square layout so a screen can reach them
 * without repeated lookups. A caller gets an instance from inflate, which builds the layout and
 * then binds it, or from bind on a root that is already inflated. bind looks up five required
 * children by id and builds the instance only when all five are found. The views then stay in
 * public final fields for as long as the binding lives.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.NetworkErrorStateView;

public final class ActivityPlaylistSquareBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView myPlaylist;

  @NonNull
  public final NetworkErrorStateView networkError;

  @NonNull
  public final FrameLayout topBar;

  private ActivityPlaylistSquareBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView list, @NonNull TextView myPlaylist,
      @NonNull NetworkErrorStateView networkError, @NonNull FrameLayout topBar) {
    this.rootView = rootView;
    this.back = back;
    this.list = list;
    this.myPlaylist = myPlaylist;
    this.networkError = networkError;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaylistSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than the parent, and bind needs
    // that root. Passing parent still gives the root layout params that match it, and attaching is
    // then done by hand. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_playlist_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistSquareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so the first missing view breaks out with id
    // naming it, and later views are not searched. For example, if list is absent, id holds
    // R.id.list and the message ends with its full resource name, such as package:id/list.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.my_playlist;
      TextView myPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (myPlaylist == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorStateView networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root element is some other view
      // type.
      return new ActivityPlaylistSquareBinding((LinearLayout) rootView, back, list, myPlaylist,
          networkError, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
