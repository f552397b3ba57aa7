/*
 * Binds the item_recommend_horizontal_card layout to typed view references. Either inflate
 * overload builds the view tree and passes it to bind, which looks up eight required children by
 * id and stores them, with the LinearLayout root, in final fields. bind can also be called by
 * itself on a tree that was inflated elsewhere. Because every field is final, an instance stays
 * tied to the one tree it was built from.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.subtitletag.SubtitleTagView;
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView;
import com.google.android.material.card.MaterialCardView;

public final class ItemRecommendHorizontalCardBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the return type to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ParentSizedImageView cover;

  @NonNull
  public final MaterialCardView coverContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FrameLayout subtitleRow;

  @NonNull
  public final SubtitleTagView subtitleTag;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateChip;

  @NonNull
  public final View updateFade;

  /**
   * Private, so instances come only from bind, after every child has passed its null check.
   */
  private ItemRecommendHorizontalCardBinding(@NonNull LinearLayout rootView,
      @NonNull ParentSizedImageView cover, @NonNull MaterialCardView coverContainer,
      @NonNull TextView subtitle, @NonNull FrameLayout subtitleRow,
      @NonNull SubtitleTagView subtitleTag, @NonNull TextView title, @NonNull TextView updateChip,
      @NonNull View updateFade) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.subtitle = subtitle;
    this.subtitleRow = subtitleRow;
    this.subtitleTag = subtitleTag;
    this.title = title;
    this.updateChip = updateChip;
    this.updateFade = updateFade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ItemRecommendHorizontalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemRecommendHorizontalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params;
    // the addView below does the attaching, once.
    View root = inflater.inflate(R.layout.item_recommend_horizontal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout that contains all eight ids. The lookups run in id-name
   * order (cover, cover_container, subtitle, subtitle_row, subtitle_tag, title, update_chip,
   * update_fade), and that order decides which id is reported when several are absent.
   */
  @NonNull
  public static ItemRecommendHorizontalCardBinding bind(@NonNull View rootView) {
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

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitle_row;
      FrameLayout subtitleRow = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.update_chip;
      TextView updateChip = ViewBindings.findChildViewById(rootView, id);
      if (updateChip == null) {
        break missingId;
      }

      id = R.id.update_fade;
      View updateFade = ViewBindings.findChildViewById(rootView, id);
      if (updateFade == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root of another type fails here
      // with ClassCastException, not with the missing-view error.
      return new ItemRecommendHorizontalCardBinding((LinearLayout) rootView, cover, coverContainer,
          subtitle, subtitleRow, subtitleTag, title, updateChip, updateFade);
    }
    // Example: if cover and cover_container are found but subtitle is not, id still holds
    // R.id.subtitle, so the message names that entry and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
