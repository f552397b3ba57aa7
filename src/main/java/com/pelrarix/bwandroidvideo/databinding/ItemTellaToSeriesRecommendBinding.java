/*
 * Binds the views of R.layout.item_short_drama_series_recommend: a ConstraintLayout root holding
 * an ImageView and a TextView. The inflate overloads build the tree and pass it to bind. bind
 * looks up both children and either returns a binding or throws a NullPointerException naming the
 * first missing id.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemTellaToSeriesRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sdrPoster;

  @NonNull
  public final TextView sdrTitle;

  /**
   * Private, so bind is the only source of instances, and it passes both views only after checking
   * them for null.
   */
  private ItemTellaToSeriesRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sdrPoster, @NonNull TextView sdrTitle) {
    this.rootView = rootView;
    this.sdrPoster = sdrPoster;
    this.sdrTitle = sdrTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellaToSeriesRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellaToSeriesRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though the inflater never attaches; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_short_drama_series_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellaToSeriesRecommendBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so if sdr_poster is found but sdr_title is not, id equals
    // R.id.sdr_title when the block is left.
    missingId: {
      id = R.id.sdr_poster;
      ImageView sdrPoster = ViewBindings.findChildViewById(rootView, id);
      if (sdrPoster == null) {
        break missingId;
      }

      id = R.id.sdr_title;
      TextView sdrTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdrTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemTellaToSeriesRecommendBinding((ConstraintLayout) rootView, sdrPoster,
          sdrTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
