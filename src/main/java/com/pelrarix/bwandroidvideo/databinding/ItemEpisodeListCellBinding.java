/*
 * Binds an episode list cell made of a LinearLayout root, a name TextView and an underline View.
 * inflate builds the tree from R.layout.item_episode_list_cell, and bind looks up
 * episode_cell_name and then episode_cell_underline, throwing with the resource name of the first
 * absent id. bind also works on a tree inflated by other means.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemEpisodeListCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView episodeCellName;

  /**
   * Typed as a plain View, so any view class carrying the episode_cell_underline id satisfies the
   * lookup.
   */
  @NonNull
  public final View episodeCellUnderline;

  private ItemEpisodeListCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView episodeCellName, @NonNull View episodeCellUnderline) {
    this.rootView = rootView;
    this.episodeCellName = episodeCellName;
    this.episodeCellUnderline = episodeCellUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs the root's layout params without attaching it. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_episode_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeListCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.episode_cell_name;
      TextView episodeCellName = ViewBindings.findChildViewById(rootView, id);
      if (episodeCellName == null) {
        break missingId;
      }

      id = R.id.episode_cell_underline;
      View episodeCellUnderline = ViewBindings.findChildViewById(rootView, id);
      if (episodeCellUnderline == null) {
        break missingId;
      }

      // The LinearLayout cast happens after both lookups, so a root of another type gives
      // ClassCastException rather than the missing-id message.
      return new ItemEpisodeListCellBinding((LinearLayout) rootView, episodeCellName,
          episodeCellUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
