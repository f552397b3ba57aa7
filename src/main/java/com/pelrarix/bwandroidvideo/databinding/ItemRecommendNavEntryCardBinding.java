/*
 * Wraps the item_recommend_nav_entry_card view tree in an object whose fields point straight at
 * its card, circle, icon and title views. Callers can use either inflate method, both of which end
 * in bind, or pass an already inflated tree to bind directly. bind resolves each of the four
 * children by id once, so later code reads fields instead of searching the tree again. It refuses
 * to build the object if any child is absent, so an instance never holds a null view.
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
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView;

public final class ItemRecommendNavEntryCardBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind fills it by casting the view it was given,
   * not by a lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout navEntryCard;

  @NonNull
  public final FrameLayout navEntryCircle;

  @NonNull
  public final ParentSizedImageView navEntryIcon;

  @NonNull
  public final TextView navEntryTitle;

  private ItemRecommendNavEntryCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout navEntryCard, @NonNull FrameLayout navEntryCircle,
      @NonNull ParentSizedImageView navEntryIcon, @NonNull TextView navEntryTitle) {
    this.rootView = rootView;
    this.navEntryCard = navEntryCard;
    this.navEntryCircle = navEntryCircle;
    this.navEntryIcon = navEntryIcon;
    this.navEntryTitle = navEntryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendNavEntryCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there is no container to derive the root's layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendNavEntryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below; the parent is still passed so the
    // inflater can build layout params for the root. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_recommend_nav_entry_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendNavEntryCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      LinearLayout navEntryCard = ViewBindings.findChildViewById(rootView, R.id.navEntryCard);
      if (navEntryCard == null) {
        id = R.id.navEntryCard;
        break missingId;
      }

      FrameLayout navEntryCircle = ViewBindings.findChildViewById(rootView, R.id.navEntryCircle);
      if (navEntryCircle == null) {
        id = R.id.navEntryCircle;
        break missingId;
      }

      ParentSizedImageView navEntryIcon = ViewBindings.findChildViewById(rootView, R.id.navEntryIcon);
      if (navEntryIcon == null) {
        id = R.id.navEntryIcon;
        break missingId;
      }

      TextView navEntryTitle = ViewBindings.findChildViewById(rootView, R.id.navEntryTitle);
      if (navEntryTitle == null) {
        id = R.id.navEntryTitle;
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new ItemRecommendNavEntryCardBinding((FrameLayout) rootView, navEntryCard,
          navEntryCircle, navEntryIcon, navEntryTitle);
    }
    // Example: if navEntryCircle and navEntryTitle are both absent, the lookup stops at
    // navEntryCircle, so only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
