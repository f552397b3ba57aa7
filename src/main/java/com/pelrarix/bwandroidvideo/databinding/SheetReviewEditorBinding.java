/*
 * Binds the sheet_review_editor layout and holds the cancel, counter, delete, publish, rejected,
 * tier and title texts, the input field, the stars row and the root as final fields. inflate
 * always finishes in bind. bind checks nine children by id in a fixed order and casts the root as
 * one step in that sequence. The binding is built only after every step succeeds. The first child
 * that cannot be found ends bind with an exception naming its resource.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class SheetReviewEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reviewEditorCancel;

  @NonNull
  public final TextView reviewEditorCounter;

  @NonNull
  public final TextView reviewEditorDelete;

  /**
   * This is the one field typed as EditText. The view at this id must be an EditText or a
   * subclass, because assigning the lookup result to this type casts it.
   */
  @NonNull
  public final EditText reviewEditorInput;

  @NonNull
  public final TextView reviewEditorPublish;

  @NonNull
  public final TextView reviewEditorRejected;

  /**
   * This is the same object as rootView. It comes from casting the root in bind, not from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout reviewEditorRoot;

  /**
   * This is a LinearLayout container, not a text view. A layout change that swaps its type would
   * fail in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout reviewEditorStars;

  @NonNull
  public final TextView reviewEditorTier;

  @NonNull
  public final TextView reviewEditorTitle;

  private SheetReviewEditorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reviewEditorCancel, @NonNull TextView reviewEditorCounter,
      @NonNull TextView reviewEditorDelete, @NonNull EditText reviewEditorInput,
      @NonNull TextView reviewEditorPublish, @NonNull TextView reviewEditorRejected,
      @NonNull LinearLayout reviewEditorRoot, @NonNull LinearLayout reviewEditorStars,
      @NonNull TextView reviewEditorTier, @NonNull TextView reviewEditorTitle) {
    this.rootView = rootView;
    this.reviewEditorCancel = reviewEditorCancel;
    this.reviewEditorCounter = reviewEditorCounter;
    this.reviewEditorDelete = reviewEditorDelete;
    this.reviewEditorInput = reviewEditorInput;
    this.reviewEditorPublish = reviewEditorPublish;
    this.reviewEditorRejected = reviewEditorRejected;
    this.reviewEditorRoot = reviewEditorRoot;
    this.reviewEditorStars = reviewEditorStars;
    this.reviewEditorTier = reviewEditorTier;
    this.reviewEditorTitle = reviewEditorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetReviewEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetReviewEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the sheet's own root. Adding it to
    // the parent afterwards needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_review_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetReviewEditorBinding bind(@NonNull View rootView) {
    int id;
    // There are ten fields but only nine lookups, because the root field comes from a cast.
    // Lookups stop at the first null, and id keeps that view for the error message.
    missingId: {
      id = R.id.reviewEditorCancel;
      TextView reviewEditorCancel = ViewBindings.findChildViewById(rootView, id);
      if (reviewEditorCancel == null) {
        break missingId;
      }

      id = R.id.reviewEditorCounter;
      TextView reviewEditorCounter = ViewBindings.findChildViewById(rootView, id);
      if (reviewEditorCounter == null) {
        break missingId;
      }

      id = R.id.reviewEditorDelete;
      TextView reviewEditorDelete = ViewBindings.findChildViewById(rootView, id);
      if (reviewEditorDelete == null) {
        break missingId;
      }

      // A view found at this id that is not an EditText throws ClassCastException here. That goes
      // around the missing-id message entirely.
      id = R.id.reviewEditorInput;
      EditText reviewEditorInput = ViewBindings.findChildViewById(rootView, id);
      if (reviewEditorInput == null) {
        break missingId;
      }

      id = R.id.reviewEditorPublish;
      TextView reviewEditorPublish = ViewBindings.findChildViewById(rootView, id);
      if (reviewEditorPublish == null) {
        break missingId;
      }

      id = R.id.reviewEditorRejected;
      TextView reviewEditorRejected = ViewBindings.findChildViewById(rootView, id);
      if (reviewEditorRejected == null) {
        break missingId;
      }

      // This cast sits between the lookups for rejected and stars. A root of the wrong type fails
      // only after the first six children have been found.
      LinearLayout reviewEditorRoot = (LinearLayout) rootView;

      id = R.id.reviewEditorStars;
      LinearLayout reviewEditorStars = ViewBindings.findChildViewById(rootView, id);
      if (reviewEditorStars == null) {
        break missingId;
      }

      id = R.id.reviewEditorTier;
      TextView reviewEditorTier = ViewBindings.findChildViewById(rootView, id);
      if (reviewEditorTier == null) {
        break missingId;
      }

      // Suppose only the title is absent. All eight earlier steps pass, the break leaves id at
      // R.id.reviewEditorTitle, and the exception names that resource.
      id = R.id.reviewEditorTitle;
      TextView reviewEditorTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewEditorTitle == null) {
        break missingId;
      }

      return new SheetReviewEditorBinding((LinearLayout) rootView, reviewEditorCancel,
          reviewEditorCounter, reviewEditorDelete, reviewEditorInput, reviewEditorPublish,
          reviewEditorRejected, reviewEditorRoot, reviewEditorStars, reviewEditorTier,
          reviewEditorTitle);
    }
    // This runs only after a break. The id names the first missing child, and getResourceName
    // turns it into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
