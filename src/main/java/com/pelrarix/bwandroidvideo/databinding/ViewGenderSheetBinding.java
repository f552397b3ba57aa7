/*
 * Binds view_gender_sheet: a LinearLayout root holding four text views with ids gender_cancel,
 * gender_female, gender_male and gender_secret. Callers either inflate it, optionally attaching it
 * to a parent, or pass an already inflated root to bind. Either way, bind checks the four ids in
 * that order and reports only the first one that is absent.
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

public final class ViewGenderSheetBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so callers of getRoot need no cast; bind performs the one cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView genderCancel;

  @NonNull
  public final TextView genderFemale;

  @NonNull
  public final TextView genderMale;

  @NonNull
  public final TextView genderSecret;

  private ViewGenderSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView genderCancel,
      @NonNull TextView genderFemale, @NonNull TextView genderMale,
      @NonNull TextView genderSecret) {
    this.rootView = rootView;
    this.genderCancel = genderCancel;
    this.genderFemale = genderFemale;
    this.genderMale = genderMale;
    this.genderSecret = genderSecret;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGenderSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGenderSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that its layout params apply to the root
    // without adding the root twice; addView below is the single attach.
    View root = inflater.inflate(R.layout.view_gender_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGenderSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.gender_cancel;
      TextView genderCancel = ViewBindings.findChildViewById(rootView, id);
      if (genderCancel == null) {
        break missingId;
      }

      id = R.id.gender_female;
      TextView genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      // If gender_cancel and gender_female exist but gender_male does not, id still holds
      // R.id.gender_male when the break fires, so the message names gender_male and gender_secret
      // is never looked up.
      id = R.id.gender_male;
      TextView genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      id = R.id.gender_secret;
      TextView genderSecret = ViewBindings.findChildViewById(rootView, id);
      if (genderSecret == null) {
        break missingId;
      }

      return new ViewGenderSheetBinding((LinearLayout) rootView, genderCancel, genderFemale,
          genderMale, genderSecret);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
