/*
 * Binds the storage screen layout. inflate creates the LinearLayout root, and bind looks up the
 * btnClearCache and cacheTitle TextViews, two included settings rows and the top bar, wrapping the
 * includes in their own bindings. The resulting object exposes these as final fields alongside the
 * root. Lookups run in a fixed order, and the first missing id ends binding with a
 * NullPointerException that names that id.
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

public final class FragmentStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView; a view with this id of another type makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView btnClearCache;

  @NonNull
  public final TextView cacheTitle;

  /**
   * The rows use ViewSettingsItemBinding, the same row binding the settings screen uses, so each
   * row's children are reached through the nested binding.
   */
  @NonNull
  public final ViewSettingsItemBinding itemNovel;

  @NonNull
  public final ViewSettingsItemBinding itemVideo;

  @NonNull
  public final ViewTopBarBinding topBar;

  private FragmentStorageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClearCache,
      @NonNull TextView cacheTitle, @NonNull ViewSettingsItemBinding itemNovel,
      @NonNull ViewSettingsItemBinding itemVideo, @NonNull ViewTopBarBinding topBar) {
    this.rootView = rootView;
    this.btnClearCache = btnClearCache;
    this.cacheTitle = cacheTitle;
    this.itemNovel = itemNovel;
    this.itemVideo = itemVideo;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Both TextViews are checked before any include is bound, so a missing text view stops
      // binding before a row binding is created.
      id = R.id.btnClearCache;
      TextView btnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.cacheTitle;
      TextView cacheTitle = ViewBindings.findChildViewById(rootView, id);
      if (cacheTitle == null) {
        break missingId;
      }

      id = R.id.itemNovel;
      View itemNovel = ViewBindings.findChildViewById(rootView, id);
      if (itemNovel == null) {
        break missingId;
      }
      // Each row is bound right after it is found, before the next id is checked.
      ViewSettingsItemBinding binding_itemNovel = ViewSettingsItemBinding.bind(itemNovel);

      id = R.id.itemVideo;
      View itemVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemVideo == null) {
        break missingId;
      }
      ViewSettingsItemBinding binding_itemVideo = ViewSettingsItemBinding.bind(itemVideo);

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ViewTopBarBinding binding_topBar = ViewTopBarBinding.bind(topBar);

      // rootView is cast to LinearLayout only after every lookup has passed.
      return new FragmentStorageBinding((LinearLayout) rootView, btnClearCache, cacheTitle,
          binding_itemNovel, binding_itemVideo, binding_topBar);
    }
    // id still holds the first id that was not found, for example R.id.itemVideo when only that
    // row is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
