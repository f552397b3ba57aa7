/*
 * Holds the two views of the view_task_event_ranking layout: a TextView under tc_er_my_rank and a
 * LinearLayout under tc_er_ranks. inflate attaches the layout into the caller's parent and binds
 * against that parent, so the parent is the root.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewTaskEventRankingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tcErMyRank;

  @NonNull
  public final LinearLayout tcErRanks;

  private ViewTaskEventRankingBinding(@NonNull View rootView, @NonNull TextView tcErMyRank,
      @NonNull LinearLayout tcErRanks) {
    this.rootView = rootView;
    this.tcErMyRank = tcErMyRank;
    this.tcErRanks = tcErRanks;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent cannot be null, since the views are added to it and bind then searches it for both ids.
   */
  @NonNull
  public static ViewTaskEventRankingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_task_event_ranking, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTaskEventRankingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.tc_er_my_rank;
      TextView tcErMyRank = ViewBindings.findChildViewById(rootView, id);
      if (tcErMyRank == null) {
        break missingId;
      }

      id = R.id.tc_er_ranks;
      LinearLayout tcErRanks = ViewBindings.findChildViewById(rootView, id);
      if (tcErRanks == null) {
        break missingId;
      }

      // Built only when both views were found, so neither field can be null.
      return new ViewTaskEventRankingBinding((View) rootView, tcErMyRank, tcErRanks);
    }
    // If tc_er_my_rank is missing, tc_er_ranks is never checked and the message names
    // tc_er_my_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
