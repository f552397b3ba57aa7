/*
 * Binds the sheet_uninterested layout: a LinearLayout root with title, category, cancel and submit
 * TextViews and a LinearLayout container. inflate creates the view tree and delegates to bind.
 * bind looks up each required child by ID and builds the binding only when every child is present.
 * A missing child ends the lookups at once and produces a NullPointerException that carries that
 * child's resource name.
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

public final class SheetUninterestedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uninterestedCancel;

  @NonNull
  public final TextView uninterestedCategory;

  @NonNull
  public final LinearLayout uninterestedPillContainer;

  /**
   * Same object as rootView. bind assigns the cast root to both, so the two fields never differ.
   */
  @NonNull
  public final LinearLayout uninterestedRoot;

  @NonNull
  public final TextView uninterestedSubmit;

  @NonNull
  public final TextView uninterestedTitle;

  private SheetUninterestedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uninterestedCancel, @NonNull TextView uninterestedCategory,
      @NonNull LinearLayout uninterestedPillContainer, @NonNull LinearLayout uninterestedRoot,
      @NonNull TextView uninterestedSubmit, @NonNull TextView uninterestedTitle) {
    this.rootView = rootView;
    this.uninterestedCancel = uninterestedCancel;
    this.uninterestedCategory = uninterestedCategory;
    this.uninterestedPillContainer = uninterestedPillContainer;
    this.uninterestedRoot = uninterestedRoot;
    this.uninterestedSubmit = uninterestedSubmit;
    this.uninterestedTitle = uninterestedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetUninterestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetUninterestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching here would make the inflater return
    // the parent instead of the sheet root that bind needs.
    View root = inflater.inflate(R.layout.sheet_uninterested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetUninterestedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order cancel, category, pill container, submit, title, and the first
      // null breaks out of the block. For example, if both submit and title are missing, only
      // submit is reported, because id holds R.id.uninterested_submit when the break happens.
      id = R.id.uninterested_cancel;
      TextView uninterestedCancel = ViewBindings.findChildViewById(rootView, id);
      if (uninterestedCancel == null) {
        break missingId;
      }

      id = R.id.uninterested_category;
      TextView uninterestedCategory = ViewBindings.findChildViewById(rootView, id);
      if (uninterestedCategory == null) {
        break missingId;
      }

      id = R.id.uninterested_pill_container;
      LinearLayout uninterestedPillContainer = ViewBindings.findChildViewById(rootView, id);
      if (uninterestedPillContainer == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a LinearLayout therefore throws
      // ClassCastException only after cancel, category and pill container have all been found.
      LinearLayout uninterestedRoot = (LinearLayout) rootView;

      id = R.id.uninterested_submit;
      TextView uninterestedSubmit = ViewBindings.findChildViewById(rootView, id);
      if (uninterestedSubmit == null) {
        break missingId;
      }

      id = R.id.uninterested_title;
      TextView uninterestedTitle = ViewBindings.findChildViewById(rootView, id);
      if (uninterestedTitle == null) {
        break missingId;
      }

      return new SheetUninterestedBinding((LinearLayout) rootView, uninterestedCancel,
          uninterestedCategory, uninterestedPillContainer, uninterestedRoot, uninterestedSubmit,
          uninterestedTitle);
    }
    // Reached only through a break, so id is always the ID whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
