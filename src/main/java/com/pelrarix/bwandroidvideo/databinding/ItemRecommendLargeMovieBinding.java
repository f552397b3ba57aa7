/*
 * Binds the item_recommend_large_movie layout, whose root is a ConstraintLayout, to eleven
 * required child views. The inflate overloads create the tree and hand it to bind. bind looks up
 * each child by id, reports the first one that is absent as a NullPointerException, and otherwise
 * passes all eleven to the private constructor. preview and smallCover share the
 * ParentSizedShapeableImageView type but come from different ids.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedShapeableImageView;

public final class ItemRecommendLargeMovieBinding implements ViewBinding {
  /**
   * Returned by getRoot as ConstraintLayout; kept private so the root can only be read through
   * that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView blurb;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView followBtn;

  @NonNull
  public final TextView followCount;

  /**
   * Bound from R.id.preview. It has the same type as smallCover, so swapping the two ids in the
   * layout would still bind without error.
   */
  @NonNull
  public final ParentSizedShapeableImageView preview;

  @NonNull
  public final View previewGradient;

  @NonNull
  public final ParentSizedShapeableImageView smallCover;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout textStack;

  @NonNull
  public final TextView title;

  /**
   * Private, so construction goes through bind, which has already checked all eleven views for
   * null.
   */
  private ItemRecommendLargeMovieBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull TextView blurb, @NonNull ImageView close,
      @NonNull TextView followBtn, @NonNull TextView followCount,
      @NonNull ParentSizedShapeableImageView preview, @NonNull View previewGradient,
      @NonNull ParentSizedShapeableImageView smallCover, @NonNull TextView subtitle,
      @NonNull LinearLayout textStack, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.blurb = blurb;
    this.close = close;
    this.followBtn = followBtn;
    this.followCount = followCount;
    this.preview = preview;
    this.previewGradient = previewGradient;
    this.smallCover = smallCover;
    this.subtitle = subtitle;
    this.textStack = textStack;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static ItemRecommendLargeMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ItemRecommendLargeMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent is used only to build layout params, and the
    // addView below does the single attach.
    View root = inflater.inflate(R.layout.item_recommend_large_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout containing all eleven ids. The lookups run in
   * id-name order (action_container, blurb, close, follow_btn, follow_count, preview,
   * preview_gradient, small_cover, subtitle, text_stack, title), which decides which id is named
   * when several are absent.
   */
  @NonNull
  public static ItemRecommendLargeMovieBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.blurb;
      TextView blurb = ViewBindings.findChildViewById(rootView, id);
      if (blurb == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // follow_btn is typed TextView here, not ImageView like close, so the layout must supply a
      // TextView (or a subclass) under this id.
      id = R.id.follow_btn;
      TextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.follow_count;
      TextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.preview;
      ParentSizedShapeableImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_gradient;
      View previewGradient = ViewBindings.findChildViewById(rootView, id);
      if (previewGradient == null) {
        break missingId;
      }

      id = R.id.small_cover;
      ParentSizedShapeableImageView smallCover = ViewBindings.findChildViewById(rootView, id);
      if (smallCover == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_stack;
      LinearLayout textStack = ViewBindings.findChildViewById(rootView, id);
      if (textStack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ItemRecommendLargeMovieBinding((ConstraintLayout) rootView, actionContainer, blurb,
          close, followBtn, followCount, preview, previewGradient, smallCover, subtitle, textStack,
          title);
    }
    // Example: with action_container through preview_gradient present and small_cover absent, id
    // holds R.id.small_cover, so the message names it and the last three ids are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
