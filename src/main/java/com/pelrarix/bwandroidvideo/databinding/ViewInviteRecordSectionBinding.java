/*
 * Binds view_invite_record_section, whose three children are inflated into the caller's container.
 * inflate attaches the views and binds that container. bind finds the empty-state view, the
 * RecyclerView and the load-more view by id, and builds the instance only when all three are
 * present. getRoot returns the container.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Views of view_invite_record_section, whose children are inflated straight into the caller's container; that container is the root.
 */
public final class ViewInviteRecordSectionBinding implements ViewBinding {
  /**
   * This holds the container passed to bind, which is not a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View inviteRecordsEmptyGroup;

  /**
   * This is the only child bound with a library widget type. A view with this id that is not a
   * RecyclerView fails the cast where it is assigned.
   */
  @NonNull
  public final RecyclerView inviteRecordsList;

  @NonNull
  public final View inviteRecordsLoadMore;

  private ViewInviteRecordSectionBinding(@NonNull View rootView, @NonNull View inviteRecordsEmptyGroup, @NonNull RecyclerView inviteRecordsList, @NonNull View inviteRecordsLoadMore) {
    this.rootView = rootView;
    this.inviteRecordsEmptyGroup = inviteRecordsEmptyGroup;
    this.inviteRecordsList = inviteRecordsList;
    this.inviteRecordsLoadMore = inviteRecordsLoadMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteRecordSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The section's views are attached to parent during inflation, so bind(parent) can find them
    // among its children.
    inflater.inflate(R.layout.view_invite_record_section, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInviteRecordSectionBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is the empty group, then the list, then load-more, and a break leaves id on
    // the first one missing.
    missingId: {
      id = R.id.invite_records_empty_group;
      View inviteRecordsEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (inviteRecordsEmptyGroup == null) {
        break missingId;
      }

      id = R.id.invite_records_list;
      // The id is stored before searching, so if the list is absent the exception names
      // invite_records_list.
      RecyclerView inviteRecordsList = ViewBindings.findChildViewById(rootView, id);
      if (inviteRecordsList == null) {
        break missingId;
      }

      id = R.id.invite_records_load_more;
      View inviteRecordsLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (inviteRecordsLoadMore == null) {
        break missingId;
      }

      return new ViewInviteRecordSectionBinding(rootView, inviteRecordsEmptyGroup, inviteRecordsList, inviteRecordsLoadMore);
    }
    // This is reached only by a break, with id set to the missing view's id, and the id is turned
    // into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
