/*
 * Holds the single label of the item_coming_soon_tab layout, a FrameLayout with one TextView. The
 * inflate overloads produce the view and pass it to bind, which either returns a binding or throws
 * naming the tab_label id.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * 即将上线tab项布局
 */
public final class ItemComingSoonTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tabLabel;

  private ItemComingSoonTabBinding(@NonNull FrameLayout rootView, @NonNull TextView tabLabel) {
    this.rootView = rootView;
    this.tabLabel = tabLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, typed more narrowly than ViewBinding
    // requires.
    return rootView;
  }

  @NonNull
  public static ItemComingSoonTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root keeps no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComingSoonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coming_soon_tab, parent, false);
    // parent must be non-null here because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComingSoonTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a failure here always reports tab_label.
    missingId: {
      id = R.id.tab_label;
      TextView tabLabel = ViewBindings.findChildViewById(rootView, id);
      if (tabLabel == null) {
        break missingId;
      }

      return new ItemComingSoonTabBinding((FrameLayout) rootView, tabLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
