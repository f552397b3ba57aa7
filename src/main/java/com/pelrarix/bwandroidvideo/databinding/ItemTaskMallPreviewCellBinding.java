/*
 * Binds the item_task_mall_preview_cell layout into an existing parent rather than creating a
 * standalone root. inflate adds the layout's views directly into parent and then binds parent
 * itself, so getRoot returns that parent and the six child fields are looked up beneath it. bind
 * can also be called on a parent that already holds these views. It accepts any View without a
 * root cast and throws a NullPointerException naming the first missing id.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemTaskMallPreviewCellBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the caller supplied, not a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tcMpcCost;

  @NonNull
  public final TextView tcMpcIcon;

  @NonNull
  public final FrameLayout tcMpcIconContainer;

  @NonNull
  public final ImageView tcMpcIconImage;

  @NonNull
  public final TextView tcMpcName;

  @NonNull
  public final TextView tcMpcTag;

  private ItemTaskMallPreviewCellBinding(@NonNull View rootView, @NonNull TextView tcMpcCost,
      @NonNull TextView tcMpcIcon, @NonNull FrameLayout tcMpcIconContainer,
      @NonNull ImageView tcMpcIconImage, @NonNull TextView tcMpcName, @NonNull TextView tcMpcTag) {
    this.rootView = rootView;
    this.tcMpcCost = tcMpcCost;
    this.tcMpcIcon = tcMpcIcon;
    this.tcMpcIconContainer = tcMpcIconContainer;
    this.tcMpcIconImage = tcMpcIconImage;
    this.tcMpcName = tcMpcName;
    this.tcMpcTag = tcMpcTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskMallPreviewCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check despite @NonNull: without a parent there is nothing to inflate into or
    // bind, so it fails before inflating, with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null; its return value is
    // not kept, and bind searches parent instead.
    inflater.inflate(R.layout.item_task_mall_preview_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemTaskMallPreviewCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tcMpcCost;
      TextView tcMpcCost = ViewBindings.findChildViewById(rootView, id);
      if (tcMpcCost == null) {
        break missingId;
      }

      id = R.id.tcMpcIcon;
      TextView tcMpcIcon = ViewBindings.findChildViewById(rootView, id);
      if (tcMpcIcon == null) {
        break missingId;
      }

      id = R.id.tcMpcIconContainer;
      FrameLayout tcMpcIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (tcMpcIconContainer == null) {
        break missingId;
      }

      id = R.id.tcMpcIconImage;
      ImageView tcMpcIconImage = ViewBindings.findChildViewById(rootView, id);
      if (tcMpcIconImage == null) {
        break missingId;
      }

      id = R.id.tcMpcName;
      TextView tcMpcName = ViewBindings.findChildViewById(rootView, id);
      if (tcMpcName == null) {
        break missingId;
      }

      id = R.id.tcMpcTag;
      TextView tcMpcTag = ViewBindings.findChildViewById(rootView, id);
      if (tcMpcTag == null) {
        break missingId;
      }

      // rootView is stored without a cast, so a View of any type that contains the six children is
      // accepted.
      return new ItemTaskMallPreviewCellBinding(rootView, tcMpcCost, tcMpcIcon, tcMpcIconContainer,
          tcMpcIconImage, tcMpcName, tcMpcTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
