/*
 * Wraps the activity_help_feedback layout, giving typed access to a header, a nav bar and its
 * container, an FAQ list and an empty-state text. Both inflate paths end in bind. Bind looks up
 * the five required children under the root in a fixed order and constructs the binding only if
 * all exist. The first one not found ends the lookups and raises a NullPointerException naming its
 * id. The root is not one of the looked-up views; it is kept privately and returned by getRoot.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.view.HelpFeedbackHeaderView;
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.view.HelpFeedbackNavBarView;

public final class ActivityHelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hfEmpty;

  @NonNull
  public final RecyclerView hfFaqList;

  @NonNull
  public final HelpFeedbackHeaderView hfHeader;

  @NonNull
  public final HelpFeedbackNavBarView hfNavBar;

  /**
   * A separate LinearLayout found by id under the root, not the root itself, unlike the root
   * aliases in sibling bindings.
   */
  @NonNull
  public final LinearLayout hfNavContainer;

  private ActivityHelpFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView hfEmpty,
      @NonNull RecyclerView hfFaqList, @NonNull HelpFeedbackHeaderView hfHeader,
      @NonNull HelpFeedbackNavBarView hfNavBar, @NonNull LinearLayout hfNavContainer) {
    this.rootView = rootView;
    this.hfEmpty = hfEmpty;
    this.hfFaqList = hfFaqList;
    this.hfHeader = hfHeader;
    this.hfNavBar = hfNavBar;
    this.hfNavContainer = hfNavContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; attaching is left to the explicit step
    // below so bind sees the layout's own root.
    View root = inflater.inflate(R.layout.activity_help_feedback, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters for error reporting: hf_empty, hf_faq_list, hf_header, hf_nav_bar,
    // hf_nav_container. If both hf_header and hf_nav_bar are absent, only hf_header is named.
    missingId: {
      id = R.id.hf_empty;
      TextView hfEmpty = ViewBindings.findChildViewById(rootView, id);
      if (hfEmpty == null) {
        break missingId;
      }

      id = R.id.hf_faq_list;
      RecyclerView hfFaqList = ViewBindings.findChildViewById(rootView, id);
      if (hfFaqList == null) {
        break missingId;
      }

      id = R.id.hf_header;
      HelpFeedbackHeaderView hfHeader = ViewBindings.findChildViewById(rootView, id);
      if (hfHeader == null) {
        break missingId;
      }

      id = R.id.hf_nav_bar;
      HelpFeedbackNavBarView hfNavBar = ViewBindings.findChildViewById(rootView, id);
      if (hfNavBar == null) {
        break missingId;
      }

      id = R.id.hf_nav_container;
      LinearLayout hfNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (hfNavContainer == null) {
        break missingId;
      }

      // Builds the binding only after every lookup passed; the unchecked cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityHelpFeedbackBinding((LinearLayout) rootView, hfEmpty, hfFaqList, hfHeader,
          hfNavBar, hfNavContainer);
    }
    // getResourceName turns the id kept from the failed step into a package:id/name string, so the
    // message reads like ending in id/hf_faq_list rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
