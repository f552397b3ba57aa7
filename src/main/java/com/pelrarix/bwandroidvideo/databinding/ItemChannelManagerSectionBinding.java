/*
 * Gives typed access to the item_channel_manager_section layout, which holds a divider, a title,
 * edit and reset text views and a RecyclerView grid under a LinearLayout root. The inflate
 * overloads create the view tree and then hand it to bind, and bind can also be called alone on an
 * existing view. bind looks up each child by id in a fixed order and stops at the first one that
 * is missing. Every field of a constructed binding is therefore non-null and points into the same
 * view tree as getRoot.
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

public final class ItemChannelManagerSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View sectionDivider;

  @NonNull
  public final TextView sectionEdit;

  @NonNull
  public final RecyclerView sectionGrid;

  @NonNull
  public final TextView sectionReset;

  @NonNull
  public final TextView sectionTitle;

  private ItemChannelManagerSectionBinding(@NonNull LinearLayout rootView,
      @NonNull View sectionDivider, @NonNull TextView sectionEdit,
      @NonNull RecyclerView sectionGrid, @NonNull TextView sectionReset,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionDivider = sectionDivider;
    this.sectionEdit = sectionEdit;
    this.sectionGrid = sectionGrid;
    this.sectionReset = sectionReset;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelManagerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A caller using this overload must set up layout params and attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelManagerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_channel_manager_section, parent, false);
    // Attaching after inflation instead of through inflate keeps root pointing at the section
    // view, which bind needs as its starting point.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelManagerSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run divider, edit, grid, reset, title; if both edit and title are missing, only edit
    // is reported, because the block is left at the first null.
    missingId: {
      id = R.id.section_divider;
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.section_edit;
      TextView sectionEdit = ViewBindings.findChildViewById(rootView, id);
      if (sectionEdit == null) {
        break missingId;
      }

      id = R.id.section_grid;
      // The declared local type sets the expected class. A view with this id that is not a
      // RecyclerView raises ClassCastException here rather than a missing-view error.
      RecyclerView sectionGrid = ViewBindings.findChildViewById(rootView, id);
      if (sectionGrid == null) {
        break missingId;
      }

      id = R.id.section_reset;
      TextView sectionReset = ViewBindings.findChildViewById(rootView, id);
      if (sectionReset == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new ItemChannelManagerSectionBinding((LinearLayout) rootView, sectionDivider,
          sectionEdit, sectionGrid, sectionReset, sectionTitle);
    }
    // getResourceName turns the numeric id into a readable "package:id/name" string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
