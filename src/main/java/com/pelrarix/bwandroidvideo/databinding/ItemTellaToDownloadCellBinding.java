/*
 * Binds the views of R.layout.item_short_drama_download_cell: a ConstraintLayout root with a
 * FrameLayout, an ImageView, two TextViews and a TellaToEqualizerView. The inflate overloads
 * create the tree and delegate to bind. bind resolves the five children by id, in field order, and
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find. Once built, every public field refers to a view inside the tree returned by getRoot.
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
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToEqualizerView;

public final class ItemTellaToDownloadCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout sddcCell;

  @NonNull
  public final ImageView sddcCheck;

  @NonNull
  public final TextView sddcNumber;

  @NonNull
  public final TellaToEqualizerView sddcPlaying;

  @NonNull
  public final TextView sddcStatus;

  /**
   * Only bind calls this constructor, and only after all five lookups succeed, so no field is ever
   * null. The two TextViews share a type, so passing them in swapped order would still compile but
   * would bind the wrong views.
   */
  private ItemTellaToDownloadCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout sddcCell, @NonNull ImageView sddcCheck, @NonNull TextView sddcNumber,
      @NonNull TellaToEqualizerView sddcPlaying, @NonNull TextView sddcStatus) {
    this.rootView = rootView;
    this.sddcCell = sddcCell;
    this.sddcCheck = sddcCheck;
    this.sddcNumber = sddcNumber;
    this.sddcPlaying = sddcPlaying;
    this.sddcStatus = sddcStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellaToDownloadCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller adds getRoot to a container
    // later, and the root's layout params are only set at that point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellaToDownloadCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to addView here so the inflater still uses parent to create layout
    // params. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_short_drama_download_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellaToDownloadCellBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so the message built after the block names the first
    // missing view. No later lookup runs once one fails.
    missingId: {
      id = R.id.sddc_cell;
      FrameLayout sddcCell = ViewBindings.findChildViewById(rootView, id);
      if (sddcCell == null) {
        break missingId;
      }

      id = R.id.sddc_check;
      ImageView sddcCheck = ViewBindings.findChildViewById(rootView, id);
      if (sddcCheck == null) {
        break missingId;
      }

      id = R.id.sddc_number;
      TextView sddcNumber = ViewBindings.findChildViewById(rootView, id);
      if (sddcNumber == null) {
        break missingId;
      }

      id = R.id.sddc_playing;
      // findChildViewById is generic, so the cast to TellaToEqualizerView happens on assignment: a
      // view of another class with this id throws ClassCastException rather than returning null.
      TellaToEqualizerView sddcPlaying = ViewBindings.findChildViewById(rootView, id);
      if (sddcPlaying == null) {
        break missingId;
      }

      id = R.id.sddc_status;
      TextView sddcStatus = ViewBindings.findChildViewById(rootView, id);
      if (sddcStatus == null) {
        break missingId;
      }

      return new ItemTellaToDownloadCellBinding((ConstraintLayout) rootView, sddcCell, sddcCheck,
          sddcNumber, sddcPlaying, sddcStatus);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
