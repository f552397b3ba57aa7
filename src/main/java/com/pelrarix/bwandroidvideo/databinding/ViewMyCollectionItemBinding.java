/*
 * Binds a collection item from view_my_collection_item: a ConstraintLayout root with seven
 * children, namely two ImageViews, three TextViews and two FrameLayouts. inflate produces the view
 * tree, and bind resolves every child by id in alphabetical field order before calling the private
 * constructor. bind throws if any child is absent. The cover ImageView and its FrameLayout box are
 * separate fields, so code can reach the image or its container directly; nothing is looked up
 * again after binding.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewMyCollectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field here, this is final and non-null once the binding exists, because bind
   * refuses to construct the binding when the view is missing.
   */
  @NonNull
  public final ImageView mcItemCheck;

  @NonNull
  public final TextView mcItemCorner;

  @NonNull
  public final ImageView mcItemCover;

  @NonNull
  public final FrameLayout mcItemCoverBox;

  @NonNull
  public final FrameLayout mcItemEpisodeBand;

  @NonNull
  public final TextView mcItemProgress;

  @NonNull
  public final TextView mcItemTitle;

  private ViewMyCollectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mcItemCheck, @NonNull TextView mcItemCorner, @NonNull ImageView mcItemCover,
      @NonNull FrameLayout mcItemCoverBox, @NonNull FrameLayout mcItemEpisodeBand,
      @NonNull TextView mcItemProgress, @NonNull TextView mcItemTitle) {
    this.rootView = rootView;
    this.mcItemCheck = mcItemCheck;
    this.mcItemCorner = mcItemCorner;
    this.mcItemCover = mcItemCover;
    this.mcItemCoverBox = mcItemCoverBox;
    this.mcItemEpisodeBand = mcItemEpisodeBand;
    this.mcItemProgress = mcItemProgress;
    this.mcItemTitle = mcItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so the root ConstraintLayout gets layout params generated
   * by that parent. The view is added only by the explicit addView when attachToParent is true,
   * and in that case parent must not be null.
   */
  @NonNull
  public static ViewMyCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_my_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyCollectionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so on a break the code after the block can name
    // the exact missing child. A layout without mc_item_episode_band, for example, passes four
    // checks and then throws naming that id.
    missingId: {
      id = R.id.mc_item_check;
      ImageView mcItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (mcItemCheck == null) {
        break missingId;
      }

      id = R.id.mc_item_corner;
      TextView mcItemCorner = ViewBindings.findChildViewById(rootView, id);
      if (mcItemCorner == null) {
        break missingId;
      }

      id = R.id.mc_item_cover;
      ImageView mcItemCover = ViewBindings.findChildViewById(rootView, id);
      if (mcItemCover == null) {
        break missingId;
      }

      id = R.id.mc_item_cover_box;
      FrameLayout mcItemCoverBox = ViewBindings.findChildViewById(rootView, id);
      if (mcItemCoverBox == null) {
        break missingId;
      }

      id = R.id.mc_item_episode_band;
      FrameLayout mcItemEpisodeBand = ViewBindings.findChildViewById(rootView, id);
      if (mcItemEpisodeBand == null) {
        break missingId;
      }

      id = R.id.mc_item_progress;
      TextView mcItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (mcItemProgress == null) {
        break missingId;
      }

      id = R.id.mc_item_title;
      TextView mcItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcItemTitle == null) {
        break missingId;
      }

      return new ViewMyCollectionItemBinding((ConstraintLayout) rootView, mcItemCheck, mcItemCorner,
          mcItemCover, mcItemCoverBox, mcItemEpisodeBand, mcItemProgress, mcItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
