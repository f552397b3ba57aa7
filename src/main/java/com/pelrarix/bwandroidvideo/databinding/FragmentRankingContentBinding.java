/*
 * Binds the ten required child views of the fragment_ranking_content layout to final fields on a
 * FrameLayout-rooted object; three of them are RecyclerViews. The inflate overloads create the
 * tree from the layout resource and pass it to bind. bind resolves every id in a fixed order and
 * either returns a fully populated instance or throws an exception naming the first absent id. No
 * child is wrapped in a nested binding, so every field points straight at a view in the tree.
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
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;

public final class FragmentRankingContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView categoryArrow;

  @NonNull
  public final RecyclerView categoryGrid;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final LinearLayout categoryTrigger;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CapsuleRefreshHeaderView loading;

  @NonNull
  public final View scrim;

  @NonNull
  public final TextView sortDesc;

  @NonNull
  public final RecyclerView types;

  private FragmentRankingContentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView categoryArrow, @NonNull RecyclerView categoryGrid,
      @NonNull TextView categoryName, @NonNull LinearLayout categoryTrigger,
      @NonNull TextView empty, @NonNull RecyclerView list,
      @NonNull CapsuleRefreshHeaderView loading, @NonNull View scrim, @NonNull TextView sortDesc,
      @NonNull RecyclerView types) {
    this.rootView = rootView;
    this.categoryArrow = categoryArrow;
    this.categoryGrid = categoryGrid;
    this.categoryName = categoryName;
    this.categoryTrigger = categoryTrigger;
    this.empty = empty;
    this.list = list;
    this.loading = loading;
    this.scrim = scrim;
    this.sortDesc = sortDesc;
    this.types = types;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps the parent-derived layout params and leaves
    // attaching to addView; attachToParent true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.fragment_ranking_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order and the first failure ends the block: if both
    // category_arrow and types are missing, only category_arrow is named, because it is checked
    // first.
    missingId: {
      id = R.id.category_arrow;
      ImageView categoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (categoryArrow == null) {
        break missingId;
      }

      id = R.id.category_grid;
      RecyclerView categoryGrid = ViewBindings.findChildViewById(rootView, id);
      if (categoryGrid == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.category_trigger;
      LinearLayout categoryTrigger = ViewBindings.findChildViewById(rootView, id);
      if (categoryTrigger == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      CapsuleRefreshHeaderView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.sort_desc;
      TextView sortDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortDesc == null) {
        break missingId;
      }

      id = R.id.types;
      RecyclerView types = ViewBindings.findChildViewById(rootView, id);
      if (types == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the cast is the remaining requirement on the root's
      // class.
      return new FragmentRankingContentBinding((FrameLayout) rootView, categoryArrow, categoryGrid,
          categoryName, categoryTrigger, empty, list, loading, scrim, sortDesc, types);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised as a NullPointerException, so callers catching that type also catch a
    // layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
