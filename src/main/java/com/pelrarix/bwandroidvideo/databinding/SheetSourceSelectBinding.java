/*
 * Wraps the sheet_source_select layout: a LinearLayout root that holds a title TextView and a
 * RecyclerView list. inflate builds the layout and passes the new root to bind. bind finds each
 * child by ID and fails fast with the resource name of the first ID that is absent.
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

public final class SheetSourceSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sourceSheetList;

  @NonNull
  public final LinearLayout sourceSheetRoot;

  @NonNull
  public final TextView sourceSheetTitle;

  private SheetSourceSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sourceSheetList, @NonNull LinearLayout sourceSheetRoot,
      @NonNull TextView sourceSheetTitle) {
    this.rootView = rootView;
    this.sourceSheetList = sourceSheetList;
    this.sourceSheetRoot = sourceSheetRoot;
    this.sourceSheetTitle = sourceSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSourceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, so
    // whoever adds this root to a container decides its placement.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSourceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_source_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSourceSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.source_sheet_list;
      RecyclerView sourceSheetList = ViewBindings.findChildViewById(rootView, id);
      if (sourceSheetList == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type makes this cast throw
      // ClassCastException after the list lookup and before the title lookup.
      LinearLayout sourceSheetRoot = (LinearLayout) rootView;

      id = R.id.source_sheet_title;
      TextView sourceSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sourceSheetTitle == null) {
        break missingId;
      }

      return new SheetSourceSelectBinding((LinearLayout) rootView, sourceSheetList,
          sourceSheetRoot, sourceSheetTitle);
    }
    // Example: if source_sheet_title is absent, id still holds R.id.source_sheet_title. The
    // message then ends with the name in the form <package>:id/source_sheet_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
