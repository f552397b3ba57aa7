/*
 * Binds the view_banner_card_title layout, whose root is a BannerCardTitleView containing title
 * and subtitle TextViews. inflate creates the tree and passes the root to bind. bind finds both
 * text views by ID, then casts the root to BannerCardTitleView. getRoot returns that narrower
 * type, so callers can use the custom view without casting.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.home.adapter.BannerCardTitleView;

public final class ViewBannerCardTitleBinding implements ViewBinding {
  @NonNull
  private final BannerCardTitleView rootView;

  @NonNull
  public final TextView cardSubtitle;

  @NonNull
  public final TextView cardTitle;

  private ViewBannerCardTitleBinding(@NonNull BannerCardTitleView rootView,
      @NonNull TextView cardSubtitle, @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardSubtitle = cardSubtitle;
    this.cardTitle = cardTitle;
  }

  /**
   * This override narrows the View return type declared by ViewBinding to BannerCardTitleView.
   */
  @Override
  @NonNull
  public BannerCardTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. bind needs the returned
    // view to be the card root, not the parent.
    View root = inflater.inflate(R.layout.view_banner_card_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerCardTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.card_subtitle;
      // Lookups run subtitle first, then title, so a layout missing both reports card_subtitle.
      TextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitle == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // The layout root must be a BannerCardTitleView. Any other class throws ClassCastException
      // here, after both text views are found.
      return new ViewBannerCardTitleBinding((BannerCardTitleView) rootView, cardSubtitle, cardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
