/*
 * Binds the item_detail_title_search_result layout: a ConstraintLayout row with a
 * ShapeableImageView cover and three text views for the title, type and remark. inflate builds the
 * row and optionally attaches it to a parent, then calls bind. bind fetches the four children in a
 * fixed order and throws, naming the id, at the first one that is missing. A returned binding
 * therefore always has all four views set, each found below the same root that getRoot returns.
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

public final class ItemDetailTitleSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView searchRowCover;

  @NonNull
  public final TextView searchRowRemark;

  @NonNull
  public final TextView searchRowTitle;

  @NonNull
  public final TextView searchRowType;

  private ItemDetailTitleSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView searchRowCover, @NonNull TextView searchRowRemark,
      @NonNull TextView searchRowTitle, @NonNull TextView searchRowType) {
    this.rootView = rootView;
    this.searchRowCover = searchRowCover;
    this.searchRowRemark = searchRowRemark;
    this.searchRowTitle = searchRowTitle;
    this.searchRowType = searchRowType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout row, narrowed from the View type that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ItemDetailTitleSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is created without a parent, so a caller adding it to a RecyclerView or other
    // container must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailTitleSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only decides the layout params here, and the row itself is what
    // comes back.
    View root = inflater.inflate(R.layout.item_detail_title_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailTitleSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is cover, remark, title, type. If the cover is present but remark and title are both
    // missing, the error names search_row_remark because the block stops at the first null.
    missingId: {
      id = R.id.search_row_cover;
      // The cover must be a ShapeableImageView; a plain ImageView with this id would cause
      // ClassCastException.
      ShapeableImageView searchRowCover = ViewBindings.findChildViewById(rootView, id);
      if (searchRowCover == null) {
        break missingId;
      }

      id = R.id.search_row_remark;
      TextView searchRowRemark = ViewBindings.findChildViewById(rootView, id);
      if (searchRowRemark == null) {
        break missingId;
      }

      id = R.id.search_row_title;
      TextView searchRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchRowTitle == null) {
        break missingId;
      }

      id = R.id.search_row_type;
      TextView searchRowType = ViewBindings.findChildViewById(rootView, id);
      if (searchRowType == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise this cast throws.
      return new ItemDetailTitleSearchResultBinding((ConstraintLayout) rootView, searchRowCover,
          searchRowRemark, searchRowTitle, searchRowType);
    }
    // The numeric id is turned into its "package:id/name" form so the message names the resource,
    // e.g. ending in "id/search_row_type" if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
