/*
 * Inflates item_membership_package and binds five required text views under a LinearLayout root.
 * inflate builds and optionally attaches the tree, then bind searches for each child in turn, and
 * only a tree that has all five yields a binding. Each field is final and set once in the private
 * constructor, so a binding keeps pointing at the same views for its lifetime.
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

/**
 * Views of item_membership_package. Every view is required.
 */
public final class ItemMembershipPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packageOriginal;

  @NonNull
  public final TextView packagePrice;

  @NonNull
  public final TextView packageSaved;

  @NonNull
  public final TextView packageTag;

  private ItemMembershipPackageBinding(@NonNull LinearLayout rootView, @NonNull TextView packageName, @NonNull TextView packageOriginal, @NonNull TextView packagePrice, @NonNull TextView packageSaved, @NonNull TextView packageTag) {
    this.rootView = rootView;
    this.packageName = packageName;
    this.packageOriginal = packageOriginal;
    this.packagePrice = packagePrice;
    this.packageSaved = packageSaved;
    this.packageTag = packageTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_membership_package, parent, false);
    // parent is dereferenced here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipPackageBinding bind(@NonNull View rootView) {
    int id;
    // Example: with package_name and package_original present but package_price missing, id is
    // R.id.package_price when the break fires, and the later ids are never looked up.
    missingId: {
      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.package_original;
      TextView packageOriginal = ViewBindings.findChildViewById(rootView, id);
      if (packageOriginal == null) {
        break missingId;
      }

      id = R.id.package_price;
      TextView packagePrice = ViewBindings.findChildViewById(rootView, id);
      if (packagePrice == null) {
        break missingId;
      }

      id = R.id.package_saved;
      TextView packageSaved = ViewBindings.findChildViewById(rootView, id);
      if (packageSaved == null) {
        break missingId;
      }

      id = R.id.package_tag;
      TextView packageTag = ViewBindings.findChildViewById(rootView, id);
      if (packageTag == null) {
        break missingId;
      }

      return new ItemMembershipPackageBinding((LinearLayout) rootView, packageName, packageOriginal, packagePrice, packageSaved, packageTag);
    }
    // The thrown exception carries the resource name, so the message shows which view was absent
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
