/*
 * Binds the item_jalriza_quick_entry layout and exposes its movie list, ranking and yearly entries
 * as fields. inflate builds the tree and calls bind; bind finds the three entries in that order
 * and constructs the binding only if all are present, otherwise it throws rather than returning a
 * partial binding.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Binding for item_jalriza_quick_entry: a LinearLayout root with three required LinearLayout
 * entries.
 */
public final class ItemJalrizaQuickEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout entryMovieList;

  @NonNull
  public final LinearLayout entryRanking;

  @NonNull
  public final LinearLayout entryYearly;

  private ItemJalrizaQuickEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout entryMovieList, @NonNull LinearLayout entryRanking,
      @NonNull LinearLayout entryYearly) {
    this.rootView = rootView;
    this.entryMovieList = entryMovieList;
    this.entryRanking = entryRanking;
    this.entryYearly = entryYearly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJalrizaQuickEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without params derived from a container; the
    // three-argument form applies them when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJalrizaQuickEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation instead of by the inflater, so the returned
    // root is the LinearLayout itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_jalriza_quick_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJalrizaQuickEntryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Any break leaves id at the lookup that returned null, for example the entry_ranking ID when
    // only the ranking entry is absent.
    missingId: {
      id = R.id.entry_movie_list;
      LinearLayout entryMovieList = ViewBindings.findChildViewById(rootView, id);
      if (entryMovieList == null) {
        break missingId;
      }

      id = R.id.entry_ranking;
      LinearLayout entryRanking = ViewBindings.findChildViewById(rootView, id);
      if (entryRanking == null) {
        break missingId;
      }

      id = R.id.entry_yearly;
      LinearLayout entryYearly = ViewBindings.findChildViewById(rootView, id);
      if (entryYearly == null) {
        break missingId;
      }

      return new ItemJalrizaQuickEntryBinding((LinearLayout) rootView, entryMovieList,
          entryRanking, entryYearly);
    }
    // The resource name in the message lets a layout mismatch be traced to the specific view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
