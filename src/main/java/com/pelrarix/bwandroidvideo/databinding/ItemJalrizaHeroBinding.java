/*
 * Binds the item_jalriza_hero layout, exposing its card, cover image, gradient view and the
 * category, score, subtitle, tag and title texts as final fields. Callers inflate it, optionally
 * into a parent, and the result passes through bind, which resolves every child before the
 * constructor runs. Because construction happens only after all lookups succeed, code holding a
 * binding may use every field without null checks.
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
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for item_jalriza_hero: a ConstraintLayout root with eight required children. All of
 * them must exist for bind to succeed.
 */
public final class ItemJalrizaHeroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView heroCard;

  @NonNull
  public final TextView heroCategory;

  @NonNull
  public final ImageView heroCover;

  /**
   * Typed as a plain View, so the gradient element may be any view class in the layout.
   */
  @NonNull
  public final View heroGradient;

  @NonNull
  public final TextView heroScore;

  @NonNull
  public final TextView heroSubtitle;

  @NonNull
  public final TextView heroTag;

  @NonNull
  public final TextView heroTitle;

  private ItemJalrizaHeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView heroCard, @NonNull TextView heroCategory,
      @NonNull ImageView heroCover, @NonNull View heroGradient, @NonNull TextView heroScore,
      @NonNull TextView heroSubtitle, @NonNull TextView heroTag, @NonNull TextView heroTitle) {
    this.rootView = rootView;
    this.heroCard = heroCard;
    this.heroCategory = heroCategory;
    this.heroCover = heroCover;
    this.heroGradient = heroGradient;
    this.heroScore = heroScore;
    this.heroSubtitle = heroSubtitle;
    this.heroTag = heroTag;
    this.heroTitle = heroTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJalrizaHeroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_width and layout_height are not turned into layout params;
    // a container given the view later applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJalrizaHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through, so the returned view is always the hero root; addView
    // then attaches it when asked, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_jalriza_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJalrizaHeroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Order matters only for the error: if both hero_cover and hero_title are absent, id is the
    // hero_cover ID when the break fires, so only the cover is named.
    missingId: {
      id = R.id.hero_card;
      MaterialCardView heroCard = ViewBindings.findChildViewById(rootView, id);
      if (heroCard == null) {
        break missingId;
      }

      id = R.id.hero_category;
      TextView heroCategory = ViewBindings.findChildViewById(rootView, id);
      if (heroCategory == null) {
        break missingId;
      }

      id = R.id.hero_cover;
      ImageView heroCover = ViewBindings.findChildViewById(rootView, id);
      if (heroCover == null) {
        break missingId;
      }

      id = R.id.hero_gradient;
      View heroGradient = ViewBindings.findChildViewById(rootView, id);
      if (heroGradient == null) {
        break missingId;
      }

      id = R.id.hero_score;
      TextView heroScore = ViewBindings.findChildViewById(rootView, id);
      if (heroScore == null) {
        break missingId;
      }

      id = R.id.hero_subtitle;
      TextView heroSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (heroSubtitle == null) {
        break missingId;
      }

      id = R.id.hero_tag;
      TextView heroTag = ViewBindings.findChildViewById(rootView, id);
      if (heroTag == null) {
        break missingId;
      }

      id = R.id.hero_title;
      TextView heroTitle = ViewBindings.findChildViewById(rootView, id);
      if (heroTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, after all children are confirmed, and throws
      // ClassCastException if the root is another view type.
      return new ItemJalrizaHeroBinding((ConstraintLayout) rootView, heroCard, heroCategory,
          heroCover, heroGradient, heroScore, heroSubtitle, heroTag, heroTitle);
    }
    // id holds the failed lookup's ID; getResourceName turns it into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
