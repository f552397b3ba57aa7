/*
 * Binds the count text and edit field that view_feedback_input places straight into a caller's
 * container. Unlike a detached inflate, the layout's views are added into parent and parent itself
 * becomes the binding's root, so getRoot returns the caller's own ViewGroup.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewFeedbackInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView fiCount;

  @NonNull
  public final EditText fiEdit;

  private ViewFeedbackInputBinding(@NonNull View rootView, @NonNull TextView fiCount,
      @NonNull EditText fiEdit) {
    this.rootView = rootView;
    this.fiCount = fiCount;
    this.fiEdit = fiEdit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedbackInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and then searched; a null parent
    // fails here with the message "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_feedback_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFeedbackInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.fi_count;
      TextView fiCount = ViewBindings.findChildViewById(rootView, id);
      if (fiCount == null) {
        break missingId;
      }

      id = R.id.fi_edit;
      EditText fiEdit = ViewBindings.findChildViewById(rootView, id);
      if (fiEdit == null) {
        break missingId;
      }

      // rootView is kept uncast as a plain View, so any container type works as the root.
      return new ViewFeedbackInputBinding(rootView, fiCount, fiEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
