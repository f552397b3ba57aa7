/*
 * Holds direct references to the views of the item_recommend_nav_list_card layout: the card, its
 * title text and the rows container. Both inflate methods inflate the layout and pass the result
 * to bind. bind resolves the three children by id in a fixed order and throws, naming the first
 * one missing. The private constructor is reached only after all three are found, so a binding
 * always has every field set.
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

public final class ItemRecommendNavListCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout navCard;

  @NonNull
  public final TextView navCardTitle;

  @NonNull
  public final LinearLayout navRowsContainer;

  private ItemRecommendNavListCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout navCard, @NonNull TextView navCardTitle,
      @NonNull LinearLayout navRowsContainer) {
    this.rootView = rootView;
    this.navCard = navCard;
    this.navCardTitle = navCardTitle;
    this.navRowsContainer = navRowsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendNavListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendNavListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; when attachToParent is true it is added with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_nav_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendNavListCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      LinearLayout navCard = ViewBindings.findChildViewById(rootView, R.id.navCard);
      if (navCard == null) {
        id = R.id.navCard;
        break missingId;
      }

      TextView navCardTitle = ViewBindings.findChildViewById(rootView, R.id.navCardTitle);
      if (navCardTitle == null) {
        id = R.id.navCardTitle;
        break missingId;
      }

      LinearLayout navRowsContainer = ViewBindings.findChildViewById(rootView, R.id.navRowsContainer);
      if (navRowsContainer == null) {
        id = R.id.navRowsContainer;
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout, matching the getRoot return type;
      // any other root throws ClassCastException.
      return new ItemRecommendNavListCardBinding((FrameLayout) rootView, navCard, navCardTitle,
          navRowsContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // missing navCardTitle is reported by the name of R.id.navCardTitle rather than as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
