/*
 * Binds the avatar picker layout, a LinearLayout root holding a back icon, a done label and a
 * RecyclerView grid. bind throws a NullPointerException naming the first of those three IDs it
 * cannot find.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ActivityAvatarPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView apBack;

  @NonNull
  public final TextView apDone;

  @NonNull
  public final RecyclerView apGrid;

  @NonNull
  public final LinearLayout apRoot;

  private ActivityAvatarPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView apBack,
      @NonNull TextView apDone, @NonNull RecyclerView apGrid, @NonNull LinearLayout apRoot) {
    this.rootView = rootView;
    this.apBack = apBack;
    this.apDone = apDone;
    this.apGrid = apGrid;
    this.apRoot = apRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and the view is added by hand below, so bind receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_avatar_picker, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id set to the missing view's ID.
    missingId: {
      id = R.id.ap_back;
      ImageView apBack = ViewBindings.findChildViewById(rootView, id);
      if (apBack == null) {
        break missingId;
      }

      id = R.id.ap_done;
      TextView apDone = ViewBindings.findChildViewById(rootView, id);
      if (apDone == null) {
        break missingId;
      }

      id = R.id.ap_grid;
      RecyclerView apGrid = ViewBindings.findChildViewById(rootView, id);
      if (apGrid == null) {
        break missingId;
      }

      // apRoot is the root view itself, cast rather than looked up, so it is the same object as
      // rootView and cannot cause a missing-ID error.
      LinearLayout apRoot = (LinearLayout) rootView;

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAvatarPickerBinding((LinearLayout) rootView, apBack, apDone, apGrid,
          apRoot);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
