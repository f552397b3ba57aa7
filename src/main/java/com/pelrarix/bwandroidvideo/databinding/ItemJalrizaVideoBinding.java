/*
 * Binds item_jalriza_video, a ConstraintLayout row with a ShapeableImageView cover, a LinearLayout
 * second_row and seven TextViews: categoryTag, follow, highlight, info, quote, score and title.
 * inflate builds the tree, attaches it only on request, and hands the root to bind, which resolves
 * nine IDs in a fixed order and stops at the first absent one.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of item_jalriza_video so callers don't repeat lookups. Every field is non-null
 * once bind returns, because bind throws instead of returning a partial binding.
 */
public final class ItemJalrizaVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTag;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView highlight;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView quote;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView title;

  /**
   * Parameter order matches the field order, which is alphabetical by ID; bind must pass them in
   * exactly this order, since several share the TextView type and a swap would still compile.
   */
  private ItemJalrizaVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTag, @NonNull ShapeableImageView cover, @NonNull TextView follow,
      @NonNull TextView highlight, @NonNull TextView info, @NonNull TextView quote,
      @NonNull TextView score, @NonNull LinearLayout secondRow, @NonNull TextView title) {
    this.rootView = rootView;
    this.categoryTag = categoryTag;
    this.cover = cover;
    this.follow = follow;
    this.highlight = highlight;
    this.info = info;
    this.quote = quote;
    this.score = score;
    this.secondRow = secondRow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJalrizaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJalrizaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value the row itself; when attachToParent is true the
    // row is appended as parent's last child, so parent must be non-null.
    View root = inflater.inflate(R.layout.item_jalriza_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJalrizaVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it names the failed view; for
      // example, a layout lacking highlight leaves id at R.id.highlight even though later IDs were
      // never searched.
      id = R.id.categoryTag;
      TextView categoryTag = ViewBindings.findChildViewById(rootView, id);
      if (categoryTag == null) {
        break missingId;
      }

      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.highlight;
      TextView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.quote;
      TextView quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // second_row is the only LinearLayout looked up; a view with this ID of another type would
      // fail the cast at this assignment.
      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is cast to ConstraintLayout here.
      return new ItemJalrizaVideoBinding((ConstraintLayout) rootView, categoryTag, cover, follow,
          highlight, info, quote, score, secondRow, title);
    }
    // The message uses the full resource name, for instance the entry for quote if that were the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
