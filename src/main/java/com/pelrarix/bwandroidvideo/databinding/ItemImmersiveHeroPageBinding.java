/*
 * Binds item_immersive_hero_page, a FrameLayout page holding a ParentSizedImageView cover and four
 * TextViews: recommend_text, score, tags and title. inflate produces the tree and passes it to
 * bind, which resolves the five IDs in order, stops at the first that is absent and throws naming
 * it, or else returns a binding with every field set.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView;

public final class ItemImmersiveHeroPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ParentSizedImageView cover;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView tags;

  @NonNull
  public final TextView title;

  /**
   * Stores the six references as given and performs no checks of its own, relying on bind to have
   * verified them.
   */
  private ItemImmersiveHeroPageBinding(@NonNull FrameLayout rootView,
      @NonNull ParentSizedImageView cover, @NonNull TextView recommendText,
      @NonNull TextView score, @NonNull TextView tags, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.recommendText = recommendText;
    this.score = score;
    this.tags = tags;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImmersiveHeroPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImmersiveHeroPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params when not attaching; passing null gives the root no
    // parent-derived params.
    View root = inflater.inflate(R.layout.item_immersive_hero_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImmersiveHeroPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is cover, recommend_text, score, tags, title; with both score and title missing, the
    // block stops at score and the message names score, because later IDs are never checked.
    missingId: {
      id = R.id.cover;
      ParentSizedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.recommend_text;
      TextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.tags;
      TextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all child lookups, so a wrong root type
      // surfaces as ClassCastException once the IDs have passed.
      return new ItemImmersiveHeroPageBinding((FrameLayout) rootView, cover, recommendText, score,
          tags, title);
    }
    // Converts the failing integer ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
