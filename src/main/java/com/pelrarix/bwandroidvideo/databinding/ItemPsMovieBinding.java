/*
 * Binds the item_ps_movie layout, a ConstraintLayout holding a cover image plus score, title and
 * VIP text views. bind looks up the four children in order and returns a binding only when all are
 * present. Otherwise it reports the first missing one by resource name.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemPsMovieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ShapeableImageView; a plain ImageView under this ID would fail the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView movieCover;

  @NonNull
  public final TextView movieScore;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final TextView movieVip;

  private ItemPsMovieBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView movieCover, @NonNull TextView movieScore,
      @NonNull TextView movieTitle, @NonNull TextView movieVip) {
    this.rootView = rootView;
    this.movieCover = movieCover;
    this.movieScore = movieScore;
    this.movieTitle = movieTitle;
    this.movieVip = movieVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; if attachToParent is true, parent must be non-null for the
    // addView that follows.
    View root = inflater.inflate(R.layout.item_ps_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsMovieBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // With movieScore and movieVip both missing, the search stops at movieScore, so movieVip is
      // never looked up.
      id = R.id.movieCover;
      ShapeableImageView movieCover = ViewBindings.findChildViewById(rootView, id);
      if (movieCover == null) {
        break missingId;
      }

      id = R.id.movieScore;
      TextView movieScore = ViewBindings.findChildViewById(rootView, id);
      if (movieScore == null) {
        break missingId;
      }

      id = R.id.movieTitle;
      TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.movieVip;
      TextView movieVip = ViewBindings.findChildViewById(rootView, id);
      if (movieVip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemPsMovieBinding((ConstraintLayout) rootView, movieCover, movieScore, movieTitle,
          movieVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
