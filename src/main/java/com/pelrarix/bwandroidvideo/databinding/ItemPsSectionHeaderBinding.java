/*
 * Binds the item_ps_section_header layout: a FrameLayout root with two TextViews, one for the
 * section action and one for the section title. inflate creates the view tree and delegates to
 * bind. bind resolves both children by ID and constructs the binding only when both exist;
 * otherwise it throws a NullPointerException carrying the resource name of the ID that was
 * missing.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemPsSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sectionAction;

  @NonNull
  public final TextView sectionTitle;

  private ItemPsSectionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView sectionAction, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionAction = sectionAction;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, and a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ps_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsSectionHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // section_action is searched before section_title, so a layout missing both reports
    // section_action.
    missingId: {
      id = R.id.section_action;
      TextView sectionAction = ViewBindings.findChildViewById(rootView, id);
      if (sectionAction == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ItemPsSectionHeaderBinding((FrameLayout) rootView, sectionAction, sectionTitle);
    }
    // id is still set to the lookup that broke out of the block, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
