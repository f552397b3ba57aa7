/*
 * Attaches the views of view_help_feedback_nav_bar to a given container and exposes its back image
 * and title text. inflate requires the parent, adds the layout into it, then hands the parent to
 * bind. bind looks up hf_nav_back before hf_nav_title and builds the binding only when both exist.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewHelpFeedbackNavBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * hfNavBack and hfNavTitle are final and set only by the private constructor, which bind calls
   * after both lookups succeed, so neither is null on a returned binding.
   */
  @NonNull
  public final ImageView hfNavBack;

  @NonNull
  public final TextView hfNavTitle;

  private ViewHelpFeedbackNavBarBinding(@NonNull View rootView, @NonNull ImageView hfNavBack,
      @NonNull TextView hfNavTitle) {
    this.rootView = rootView;
    this.hfNavBack = hfNavBack;
    this.hfNavTitle = hfNavTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelpFeedbackNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is ignored; parent already contains the new views after this call.
    inflater.inflate(R.layout.view_help_feedback_nav_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHelpFeedbackNavBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.hf_nav_back;
      ImageView hfNavBack = ViewBindings.findChildViewById(rootView, id);
      if (hfNavBack == null) {
        break missingId;
      }

      id = R.id.hf_nav_title;
      TextView hfNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (hfNavTitle == null) {
        break missingId;
      }

      return new ViewHelpFeedbackNavBarBinding(rootView, hfNavBack, hfNavTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
