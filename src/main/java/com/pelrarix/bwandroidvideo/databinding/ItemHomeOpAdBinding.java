/*
 * Binds item_home_op_ad: a ConstraintLayout root with a MaterialCardView container and a
 * ParentSizedImageView. inflate creates the tree and defers to bind, which finds op_ad_container,
 * then op_ad_image, and only constructs the binding when both are present; otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView;
import com.google.android.material.card.MaterialCardView;

public final class ItemHomeOpAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView opAdContainer;

  @NonNull
  public final ParentSizedImageView opAdImage;

  /**
   * Private, so every instance comes through bind with all views already checked non-null.
   */
  private ItemHomeOpAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView opAdContainer, @NonNull ParentSizedImageView opAdImage) {
    this.rootView = rootView;
    this.opAdContainer = opAdContainer;
    this.opAdImage = opAdImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOpAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOpAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent and false, giving a detached root that the
    // caller must add to a container itself.
    View root = inflater.inflate(R.layout.item_home_op_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOpAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id left at the failed lookup.
    missingId: {
      id = R.id.op_ad_container;
      MaterialCardView opAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (opAdContainer == null) {
        break missingId;
      }

      id = R.id.op_ad_image;
      ParentSizedImageView opAdImage = ViewBindings.findChildViewById(rootView, id);
      if (opAdImage == null) {
        break missingId;
      }

      return new ItemHomeOpAdBinding((ConstraintLayout) rootView, opAdContainer, opAdImage);
    }
    // For example, if op_ad_image is absent the message ends with the resource name of
    // op_ad_image, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
