/*
 * Binds the activity_my_collection layout, whose root is a LinearLayout, to fifteen public fields.
 * Fourteen come from descendants found by ID, and the root itself fills mcRoot. The view with ID
 * mc_playlist_header is passed to ItemMcPlaylistHeaderBinding.bind, so the header is exposed
 * through its own binding type instead of as a plain View. Both inflate overloads end in bind.
 * bind resolves the IDs in alphabetical order and either returns a complete binding or throws on
 * the first missing ID.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.mycollection.view.MyCollectionCategoryBar;
import com.pelrarix.bwandroidvideo.ui.feature.mycollection.view.MyCollectionTopTabsView;

public final class ActivityMyCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mcBack;

  @NonNull
  public final MyCollectionCategoryBar mcCategoryBar;

  @NonNull
  public final TextView mcDelete;

  @NonNull
  public final TextView mcEdit;

  @NonNull
  public final LinearLayout mcEmpty;

  @NonNull
  public final ImageView mcEmptyArt;

  @NonNull
  public final TextView mcEmptyText;

  @NonNull
  public final LinearLayout mcFooter;

  @NonNull
  public final RecyclerView mcList;

  @NonNull
  public final FrameLayout mcNav;

  /**
   * Holds a binding object, not a view. It is built in bind from the view found with ID
   * mc_playlist_header.
   */
  @NonNull
  public final ItemMcPlaylistHeaderBinding mcPlaylistHeader;

  /**
   * The same object as rootView. It is set by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout mcRoot;

  @NonNull
  public final TextView mcSelectAll;

  @NonNull
  public final TextView mcTitle;

  @NonNull
  public final MyCollectionTopTabsView mcTopTabs;

  /**
   * Only bind calls this, after every lookup has succeeded, so the arguments are stored without
   * checks.
   */
  private ActivityMyCollectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView mcBack,
      @NonNull MyCollectionCategoryBar mcCategoryBar, @NonNull TextView mcDelete,
      @NonNull TextView mcEdit, @NonNull LinearLayout mcEmpty, @NonNull ImageView mcEmptyArt,
      @NonNull TextView mcEmptyText, @NonNull LinearLayout mcFooter, @NonNull RecyclerView mcList,
      @NonNull FrameLayout mcNav, @NonNull ItemMcPlaylistHeaderBinding mcPlaylistHeader,
      @NonNull LinearLayout mcRoot, @NonNull TextView mcSelectAll, @NonNull TextView mcTitle,
      @NonNull MyCollectionTopTabsView mcTopTabs) {
    this.rootView = rootView;
    this.mcBack = mcBack;
    this.mcCategoryBar = mcCategoryBar;
    this.mcDelete = mcDelete;
    this.mcEdit = mcEdit;
    this.mcEmpty = mcEmpty;
    this.mcEmptyArt = mcEmptyArt;
    this.mcEmptyText = mcEmptyText;
    this.mcFooter = mcFooter;
    this.mcList = mcList;
    this.mcNav = mcNav;
    this.mcPlaylistHeader = mcPlaylistHeader;
    this.mcRoot = mcRoot;
    this.mcSelectAll = mcSelectAll;
    this.mcTitle = mcTitle;
    this.mcTopTabs = mcTopTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no container-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The attach below requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing ID throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID being searched for at each step, so after a break it identifies the missing
    // view. Because the order is alphabetical, if mc_empty_art and mc_title are both absent, the
    // message names mc_empty_art.
    missingId: {
      id = R.id.mc_back;
      ImageView mcBack = ViewBindings.findChildViewById(rootView, id);
      if (mcBack == null) {
        break missingId;
      }

      id = R.id.mc_category_bar;
      MyCollectionCategoryBar mcCategoryBar = ViewBindings.findChildViewById(rootView, id);
      if (mcCategoryBar == null) {
        break missingId;
      }

      id = R.id.mc_delete;
      TextView mcDelete = ViewBindings.findChildViewById(rootView, id);
      if (mcDelete == null) {
        break missingId;
      }

      id = R.id.mc_edit;
      TextView mcEdit = ViewBindings.findChildViewById(rootView, id);
      if (mcEdit == null) {
        break missingId;
      }

      id = R.id.mc_empty;
      LinearLayout mcEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mcEmpty == null) {
        break missingId;
      }

      id = R.id.mc_empty_art;
      ImageView mcEmptyArt = ViewBindings.findChildViewById(rootView, id);
      if (mcEmptyArt == null) {
        break missingId;
      }

      id = R.id.mc_empty_text;
      TextView mcEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (mcEmptyText == null) {
        break missingId;
      }

      id = R.id.mc_footer;
      LinearLayout mcFooter = ViewBindings.findChildViewById(rootView, id);
      if (mcFooter == null) {
        break missingId;
      }

      id = R.id.mc_list;
      RecyclerView mcList = ViewBindings.findChildViewById(rootView, id);
      if (mcList == null) {
        break missingId;
      }

      id = R.id.mc_nav;
      FrameLayout mcNav = ViewBindings.findChildViewById(rootView, id);
      if (mcNav == null) {
        break missingId;
      }

      id = R.id.mc_playlist_header;
      // Found as a plain View, because it is only handed on to the nested binding below.
      View mcPlaylistHeader = ViewBindings.findChildViewById(rootView, id);
      if (mcPlaylistHeader == null) {
        break missingId;
      }
      // Anything this nested bind throws propagates unchanged and does not go through the
      // missingId path below. The local id is not updated for anything that happens inside this
      // call.
      ItemMcPlaylistHeaderBinding binding_mcPlaylistHeader = ItemMcPlaylistHeaderBinding.bind(mcPlaylistHeader);

      // mcRoot is the root itself, not a searched descendant. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout mcRoot = (LinearLayout) rootView;

      id = R.id.mc_select_all;
      TextView mcSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (mcSelectAll == null) {
        break missingId;
      }

      id = R.id.mc_title;
      TextView mcTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcTitle == null) {
        break missingId;
      }

      id = R.id.mc_top_tabs;
      MyCollectionTopTabsView mcTopTabs = ViewBindings.findChildViewById(rootView, id);
      if (mcTopTabs == null) {
        break missingId;
      }

      return new ActivityMyCollectionBinding((LinearLayout) rootView, mcBack, mcCategoryBar,
          mcDelete, mcEdit, mcEmpty, mcEmptyArt, mcEmptyText, mcFooter, mcList, mcNav,
          binding_mcPlaylistHeader, mcRoot, mcSelectAll, mcTitle, mcTopTabs);
    }
    // Turns the failing ID into its resource name, for example one ending in id/mc_list, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
