/*
 * Binds the profile navigation bar, a LinearLayout root holding a nested LinearLayout of actions
 * and a menu ImageView. bind looks up both children by ID and throws if either is absent. The
 * inflate overloads inflate the layout unattached, optionally add it to a parent, and then call
 * bind.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

@SuppressWarnings("CanBeFinal")
public final class ViewProfileNavBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout navActions;

  @NonNull
  public final ImageView navMenu;

  private ViewProfileNavBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout navActions, @NonNull ImageView navMenu) {
    this.rootView = rootView;
    this.navActions = navActions;
    this.navMenu = navMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileNavBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so when navMenu is missing after navActions was found, the
    // exception message names R.id.nav_menu.
    missingId: {
      id = R.id.nav_actions;
      LinearLayout navActions = ViewBindings.findChildViewById(rootView, id);
      if (navActions == null) {
        break missingId;
      }

      id = R.id.nav_menu;
      ImageView navMenu = ViewBindings.findChildViewById(rootView, id);
      if (navMenu == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element is one; any other type
      // fails here with ClassCastException.
      return new ViewProfileNavBarBinding((LinearLayout) rootView, navActions, navMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewProfileNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.view_profile_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
