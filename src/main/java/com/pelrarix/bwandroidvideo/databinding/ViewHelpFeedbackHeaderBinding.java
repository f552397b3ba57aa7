/*
 * Binds two LinearLayout children, hf_header_my and hf_header_submit, from
 * view_help_feedback_header after inflating the layout directly into a caller's container. That
 * container then serves as the binding's root, so bind searches it for both ids and throws if
 * either is absent.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewHelpFeedbackHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout hfHeaderMy;

  @NonNull
  public final LinearLayout hfHeaderSubmit;

  private ViewHelpFeedbackHeaderBinding(@NonNull View rootView,
      @NonNull LinearLayout hfHeaderMy, @NonNull LinearLayout hfHeaderSubmit) {
    this.rootView = rootView;
    this.hfHeaderMy = hfHeaderMy;
    this.hfHeaderSubmit = hfHeaderSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelpFeedbackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this LayoutInflater overload attaches the inflated views to parent,
    // which is why the next line binds parent rather than the returned view.
    inflater.inflate(R.layout.view_help_feedback_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHelpFeedbackHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.hf_header_my;
      LinearLayout hfHeaderMy = ViewBindings.findChildViewById(rootView, id);
      if (hfHeaderMy == null) {
        break missingId;
      }

      id = R.id.hf_header_submit;
      LinearLayout hfHeaderSubmit = ViewBindings.findChildViewById(rootView, id);
      if (hfHeaderSubmit == null) {
        break missingId;
      }

      // Nothing here checks that the container holds only this layout's views; bind succeeds as
      // long as both ids are present somewhere beneath it.
      return new ViewHelpFeedbackHeaderBinding(rootView, hfHeaderMy, hfHeaderSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
