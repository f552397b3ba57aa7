/*
 * Holds typed references to the sheet_portrait_more layout: two image views, a content frame, a
 * title and the root LinearLayout. inflate builds the layout and hands it to bind. bind looks up
 * each required child in turn and builds the binding only when all of them are present. Otherwise
 * it throws, naming the first missing resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class SheetPortraitMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moreSheetBack;

  @NonNull
  public final ImageView moreSheetClose;

  @NonNull
  public final FrameLayout moreSheetContent;

  /**
   * This is the same view as rootView, because bind casts the root instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout moreSheetRoot;

  @NonNull
  public final TextView moreSheetTitle;

  private SheetPortraitMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView moreSheetBack, @NonNull ImageView moreSheetClose,
      @NonNull FrameLayout moreSheetContent, @NonNull LinearLayout moreSheetRoot,
      @NonNull TextView moreSheetTitle) {
    this.rootView = rootView;
    this.moreSheetBack = moreSheetBack;
    this.moreSheetClose = moreSheetClose;
    this.moreSheetContent = moreSheetContent;
    this.moreSheetRoot = moreSheetRoot;
    this.moreSheetTitle = moreSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static SheetPortraitMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPortraitMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the new root and not the
    // parent. This keeps bind working on the sheet's own root.
    View root = inflater.inflate(R.layout.sheet_portrait_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPortraitMoreBinding bind(@NonNull View rootView) {
    int id;
    // Suppose moreSheetContent is absent. id still holds R.id.moreSheetContent when the break
    // runs, so the message names that resource and moreSheetTitle is never looked up.
    missingId: {
      id = R.id.moreSheetBack;
      ImageView moreSheetBack = ViewBindings.findChildViewById(rootView, id);
      if (moreSheetBack == null) {
        break missingId;
      }

      id = R.id.moreSheetClose;
      ImageView moreSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (moreSheetClose == null) {
        break missingId;
      }

      id = R.id.moreSheetContent;
      FrameLayout moreSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (moreSheetContent == null) {
        break missingId;
      }

      // The cast comes between lookups. A root of the wrong type fails here with
      // ClassCastException, after the first three lookups have already succeeded.
      LinearLayout moreSheetRoot = (LinearLayout) rootView;

      id = R.id.moreSheetTitle;
      TextView moreSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreSheetTitle == null) {
        break missingId;
      }

      return new SheetPortraitMoreBinding((LinearLayout) rootView, moreSheetBack, moreSheetClose,
          moreSheetContent, moreSheetRoot, moreSheetTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
