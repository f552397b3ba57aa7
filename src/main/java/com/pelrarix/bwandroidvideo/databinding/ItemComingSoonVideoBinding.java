/*
 * Binds the item_coming_soon_video layout and exposes its twelve child views as typed fields.
 * These include two ShapeableImageView covers, a nested ConstraintLayout named info, a count pill
 * with its text, reserve and share controls, and several labels. inflate creates the tree and
 * optionally attaches it to a parent, then bind walks the ids in a fixed sequence. The first id
 * whose view is absent aborts the walk with a NullPointerException naming it, so a binding is only
 * built when all twelve views exist. Views nested inside info or countPill are still found because
 * lookups search below the root at any depth.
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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * 即将上线列表的子项布局
 */
public final class ItemComingSoonVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView clock;

  @NonNull
  public final LinearLayout countPill;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final TextView region;

  @NonNull
  public final TextView reserveBtn;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final ShapeableImageView smallCover;

  @NonNull
  public final TextView title;

  private ItemComingSoonVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
      @NonNull ImageView clock, @NonNull LinearLayout countPill, @NonNull TextView countText,
      @NonNull ShapeableImageView cover, @NonNull TextView description,
      @NonNull ConstraintLayout info, @NonNull TextView region, @NonNull TextView reserveBtn,
      @NonNull ImageView shareBtn, @NonNull ShapeableImageView smallCover,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.clock = clock;
    this.countPill = countPill;
    this.countText = countText;
    this.cover = cover;
    this.description = description;
    this.info = info;
    this.region = region;
    this.reserveBtn = reserveBtn;
    this.shareBtn = shareBtn;
    this.smallCover = smallCover;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout, which is a different object from the nested info field.
    return rootView;
  }

  @NonNull
  public static ItemComingSoonVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComingSoonVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields parent-based layout params and still
    // returns the item root for bind.
    View root = inflater.inflate(R.layout.item_coming_soon_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComingSoonVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is badge, clock, count_pill, count_text, cover, description, info, region,
    // reserve_btn, share_btn, small_cover, title. id is reassigned before each lookup so it always
    // names the view being checked when the block is left.
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.clock;
      ImageView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.count_pill;
      // The declared type must match the layout's class for each id. For example, count_pill must
      // be a LinearLayout and info a ConstraintLayout, otherwise a ClassCastException occurs
      // before the null check.
      LinearLayout countPill = ViewBindings.findChildViewById(rootView, id);
      if (countPill == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.cover;
      // cover and small_cover are both expected as ShapeableImageView, not a plain ImageView.
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.info;
      // The search starts from rootView, so the root itself is not matched even if it shares this
      // id.
      ConstraintLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.region;
      TextView region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      id = R.id.reserve_btn;
      TextView reserveBtn = ViewBindings.findChildViewById(rootView, id);
      if (reserveBtn == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.small_cover;
      ShapeableImageView smallCover = ViewBindings.findChildViewById(rootView, id);
      if (smallCover == null) {
        break missingId;
      }

      // Reaching this lookup means the eleven earlier views were found, so a failure here reports
      // only title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ItemComingSoonVideoBinding((ConstraintLayout) rootView, badge, clock, countPill,
          countText, cover, description, info, region, reserveBtn, shareBtn, smallCover, title);
    }
    // Example: if region is missing but badge through info are present, id equals R.id.region and
    // the message ends in "id/region".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
