/*
 * Binds the item_recommend_landscape layout, whose root is a ConstraintLayout, to ten required
 * child views. Both inflate overloads create the tree and pass it to bind. bind finds each child
 * by id, stops at the first one that is absent, and builds the binding only once all ten are
 * found. The fields are final, so a binding maps exactly one inflated tree.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.subtitletag.SubtitleTagView;
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView;
import com.google.android.material.card.MaterialCardView;

public final class ItemRecommendLandscapeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ParentSizedImageView cover;

  @NonNull
  public final MaterialCardView coverContainer;

  @NonNull
  public final TextView coverUpdate;

  @NonNull
  public final View coverUpdateFade;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final TextView subtitle;

  /**
   * Typed as ConstraintLayout, the same type as the root. A view of another type under
   * subtitle_row fails the cast in bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout subtitleRow;

  @NonNull
  public final SubtitleTagView subtitleTag;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleMoreBtn;

  /**
   * Private; bind is the only caller and passes it views that are all non-null.
   */
  private ItemRecommendLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ParentSizedImageView cover, @NonNull MaterialCardView coverContainer,
      @NonNull TextView coverUpdate, @NonNull View coverUpdateFade, @NonNull ImageView moreBtn,
      @NonNull TextView subtitle, @NonNull ConstraintLayout subtitleRow,
      @NonNull SubtitleTagView subtitleTag, @NonNull TextView title, @NonNull ImageView titleMoreBtn) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.coverUpdate = coverUpdate;
    this.coverUpdateFade = coverUpdateFade;
    this.moreBtn = moreBtn;
    this.subtitle = subtitle;
    this.subtitleRow = subtitleRow;
    this.subtitleTag = subtitleTag;
    this.title = title;
    this.titleMoreBtn = titleMoreBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root carries no container layout params.
   */
  @NonNull
  public static ItemRecommendLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemRecommendLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the root; parent only shapes layout
    // params, and the addView below attaches it once when asked.
    View root = inflater.inflate(R.layout.item_recommend_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all ten ids. The lookups go in id-name order from
   * cover to title_more_btn, so the earliest absent id in that order is the one reported.
   */
  @NonNull
  public static ItemRecommendLandscapeBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.cover;
      ParentSizedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_container;
      MaterialCardView coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.cover_update;
      TextView coverUpdate = ViewBindings.findChildViewById(rootView, id);
      if (coverUpdate == null) {
        break missingId;
      }

      id = R.id.cover_update_fade;
      View coverUpdateFade = ViewBindings.findChildViewById(rootView, id);
      if (coverUpdateFade == null) {
        break missingId;
      }

      // more_btn and title_more_btn are separate required ids; a layout that has only one of them
      // still fails bind.
      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitle_row;
      ConstraintLayout subtitleRow = ViewBindings.findChildViewById(rootView, id);
      if (subtitleRow == null) {
        break missingId;
      }

      id = R.id.subtitle_tag;
      SubtitleTagView subtitleTag = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_more_btn;
      ImageView titleMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleMoreBtn == null) {
        break missingId;
      }

      // The cast happens only after all ten lookups pass, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ItemRecommendLandscapeBinding((ConstraintLayout) rootView, cover, coverContainer,
          coverUpdate, coverUpdateFade, moreBtn, subtitle, subtitleRow, subtitleTag, title,
          titleMoreBtn);
    }
    // Example: if the first four ids are found and more_btn is not, id holds R.id.more_btn, the
    // message names it, and subtitle through title_more_btn are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
