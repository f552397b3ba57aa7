/*
 * Binds the sheet_review_detail layout and exposes its back button, input text, like row with its
 * count and icon, list, report text and root LinearLayout as final fields. inflate creates the
 * view tree and always ends in bind. bind resolves seven children by id, then casts the root, and
 * returns a binding only when every field can be filled. A missing child stops the whole bind with
 * an exception, so a caller never receives a partly filled binding.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class SheetReviewDetailBinding implements ViewBinding {
  /**
   * The root is kept privately and returned through getRoot. reviewDetailRoot refers to the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton reviewDetailBack;

  @NonNull
  public final TextView reviewDetailInput;

  @NonNull
  public final LinearLayout reviewDetailLike;

  @NonNull
  public final TextView reviewDetailLikeCount;

  @NonNull
  public final ImageView reviewDetailLikeIcon;

  @NonNull
  public final RecyclerView reviewDetailList;

  @NonNull
  public final TextView reviewDetailReport;

  /**
   * This is the same object as rootView. bind takes it from the cast root instead of searching for
   * it by id.
   */
  @NonNull
  public final LinearLayout reviewDetailRoot;

  private SheetReviewDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton reviewDetailBack, @NonNull TextView reviewDetailInput,
      @NonNull LinearLayout reviewDetailLike, @NonNull TextView reviewDetailLikeCount,
      @NonNull ImageView reviewDetailLikeIcon, @NonNull RecyclerView reviewDetailList,
      @NonNull TextView reviewDetailReport, @NonNull LinearLayout reviewDetailRoot) {
    this.rootView = rootView;
    this.reviewDetailBack = reviewDetailBack;
    this.reviewDetailInput = reviewDetailInput;
    this.reviewDetailLike = reviewDetailLike;
    this.reviewDetailLikeCount = reviewDetailLikeCount;
    this.reviewDetailLikeIcon = reviewDetailLikeIcon;
    this.reviewDetailList = reviewDetailList;
    this.reviewDetailReport = reviewDetailReport;
    this.reviewDetailRoot = reviewDetailRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload delegates with a null parent and no attach, so the returned root has no layout
   * params from a container.
   */
  @NonNull
  public static SheetReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetReviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the new root itself. Attaching
    // afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_review_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetReviewDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still set
    // to the view that was not found.
    missingId: {
      id = R.id.reviewDetailBack;
      ImageButton reviewDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailBack == null) {
        break missingId;
      }

      id = R.id.reviewDetailInput;
      TextView reviewDetailInput = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailInput == null) {
        break missingId;
      }

      id = R.id.reviewDetailLike;
      LinearLayout reviewDetailLike = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailLike == null) {
        break missingId;
      }

      // Suppose the count text is absent. The block breaks with id equal to
      // R.id.reviewDetailLikeCount, so the icon, list and report are never searched, and the
      // message names the count.
      id = R.id.reviewDetailLikeCount;
      TextView reviewDetailLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailLikeCount == null) {
        break missingId;
      }

      id = R.id.reviewDetailLikeIcon;
      ImageView reviewDetailLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailLikeIcon == null) {
        break missingId;
      }

      id = R.id.reviewDetailList;
      RecyclerView reviewDetailList = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailList == null) {
        break missingId;
      }

      id = R.id.reviewDetailReport;
      TextView reviewDetailReport = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailReport == null) {
        break missingId;
      }

      // The root is not searched for. It must itself be a LinearLayout, or this cast throws
      // ClassCastException after all seven lookups have passed.
      LinearLayout reviewDetailRoot = (LinearLayout) rootView;

      return new SheetReviewDetailBinding((LinearLayout) rootView, reviewDetailBack,
          reviewDetailInput, reviewDetailLike, reviewDetailLikeCount, reviewDetailLikeIcon,
          reviewDetailList, reviewDetailReport, reviewDetailRoot);
    }
    // This is reached only by a break. The missing view is reported as a NullPointerException
    // carrying its resource name, not by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
