/*
 * Binds item_discover_search_chip, a layout whose root is a single TextView. bind only guards
 * against null and casts, and both inflate overloads end there.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

public final class ItemDiscoverSearchChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemDiscoverSearchChipBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverSearchChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverSearchChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_search_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverSearchChipBinding bind(@NonNull View rootView) {
    // Fails with the message rootView on null input before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException.
    return new ItemDiscoverSearchChipBinding((TextView) rootView);
  }
}
