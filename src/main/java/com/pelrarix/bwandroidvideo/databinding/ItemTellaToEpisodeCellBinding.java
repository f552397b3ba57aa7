/*
 * Binds the views of R.layout.item_short_drama_episode_cell: a ConstraintLayout root holding a
 * FrameLayout, a TextView and a TellaToEqualizerView. The inflate overloads produce the view tree
 * and pass it to bind. bind looks each child up by id and either returns a binding that holds all
 * three views plus the root, or throws a NullPointerException naming the first missing id.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToEqualizerView;

public final class ItemTellaToEpisodeCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout sdeCell;

  @NonNull
  public final TextView sdeNumber;

  @NonNull
  public final TellaToEqualizerView sdePlaying;

  /**
   * Private, so instances come only from bind, which supplies three checked, non-null views.
   */
  private ItemTellaToEpisodeCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout sdeCell, @NonNull TextView sdeNumber,
      @NonNull TellaToEqualizerView sdePlaying) {
    this.rootView = rootView;
    this.sdeCell = sdeCell;
    this.sdeNumber = sdeNumber;
    this.sdePlaying = sdePlaying;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellaToEpisodeCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no layout params from a parent
    // until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellaToEpisodeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps layout params derived from parent even
    // when not attaching. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_short_drama_episode_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellaToEpisodeCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cell, number, playing. id is updated before each lookup, so a break leaves it at
    // the failing one; for example, a missing sde_number leaves id equal to R.id.sde_number.
    missingId: {
      id = R.id.sde_cell;
      FrameLayout sdeCell = ViewBindings.findChildViewById(rootView, id);
      if (sdeCell == null) {
        break missingId;
      }

      id = R.id.sde_number;
      TextView sdeNumber = ViewBindings.findChildViewById(rootView, id);
      if (sdeNumber == null) {
        break missingId;
      }

      id = R.id.sde_playing;
      // The generic result is cast to TellaToEqualizerView on assignment, so a view of a different
      // class under this id throws ClassCastException.
      TellaToEqualizerView sdePlaying = ViewBindings.findChildViewById(rootView, id);
      if (sdePlaying == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemTellaToEpisodeCellBinding((ConstraintLayout) rootView, sdeCell, sdeNumber,
          sdePlaying);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
