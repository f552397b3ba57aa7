/*
 * Binds item_discover_search_entrance, a LinearLayout card holding a search field with an icon and
 * placeholder text, and a chips RecyclerView inside a FadingEdgeFrameLayout container. inflate
 * builds the tree detached and hands the root to bind. bind takes the card from the root itself,
 * then resolves the five children in order and throws with the id of the first one missing. As a
 * result, searchEntranceCard and getRoot always return the same view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover.FadingEdgeFrameLayout;

public final class ItemDiscoverSearchEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child lookup: bind assigns the root view here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout searchEntranceCard;

  @NonNull
  public final RecyclerView searchEntranceChips;

  @NonNull
  public final FadingEdgeFrameLayout searchEntranceChipsContainer;

  @NonNull
  public final LinearLayout searchEntranceField;

  @NonNull
  public final ImageView searchEntranceIcon;

  @NonNull
  public final TextView searchEntrancePlaceholder;

  private ItemDiscoverSearchEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchEntranceCard, @NonNull RecyclerView searchEntranceChips,
      @NonNull FadingEdgeFrameLayout searchEntranceChipsContainer,
      @NonNull LinearLayout searchEntranceField, @NonNull ImageView searchEntranceIcon,
      @NonNull TextView searchEntrancePlaceholder) {
    this.rootView = rootView;
    this.searchEntranceCard = searchEntranceCard;
    this.searchEntranceChips = searchEntranceChips;
    this.searchEntranceChipsContainer = searchEntranceChipsContainer;
    this.searchEntranceField = searchEntranceField;
    this.searchEntranceIcon = searchEntranceIcon;
    this.searchEntrancePlaceholder = searchEntrancePlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverSearchEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverSearchEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the card as the returned view, which bind needs because it casts
    // that view to the card.
    View root = inflater.inflate(R.layout.item_discover_search_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverSearchEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any id is assigned, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout searchEntranceCard = (LinearLayout) rootView;

      id = R.id.search_entrance_chips;
      RecyclerView searchEntranceChips = ViewBindings.findChildViewById(rootView, id);
      if (searchEntranceChips == null) {
        break missingId;
      }

      id = R.id.search_entrance_chips_container;
      // The container is checked after the chips it wraps; if both are missing, only
      // search_entrance_chips is reported.
      FadingEdgeFrameLayout searchEntranceChipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchEntranceChipsContainer == null) {
        break missingId;
      }

      id = R.id.search_entrance_field;
      LinearLayout searchEntranceField = ViewBindings.findChildViewById(rootView, id);
      if (searchEntranceField == null) {
        break missingId;
      }

      id = R.id.search_entrance_icon;
      ImageView searchEntranceIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchEntranceIcon == null) {
        break missingId;
      }

      id = R.id.search_entrance_placeholder;
      TextView searchEntrancePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (searchEntrancePlaceholder == null) {
        break missingId;
      }

      // The root cast repeats the one used for searchEntranceCard and passes the same object to
      // both the rootView and searchEntranceCard parameters.
      return new ItemDiscoverSearchEntranceBinding((LinearLayout) rootView, searchEntranceCard,
          searchEntranceChips, searchEntranceChipsContainer, searchEntranceField, searchEntranceIcon,
          searchEntrancePlaceholder);
    }
    // Only the five child lookups can break here, so id always holds one of their ids and never
    // the card's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
