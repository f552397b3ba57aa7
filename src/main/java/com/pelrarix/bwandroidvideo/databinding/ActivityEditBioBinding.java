/*
 * Binds the bio-editing screen. inflate builds R.layout.activity_edit_bio, and bind looks up the
 * cancel, counter, done and input views under a LinearLayout root. ebRoot is not a separate child
 * but the root itself, so ebRoot and getRoot() return the same object.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ActivityEditBioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ebCancel;

  @NonNull
  public final TextView ebCounter;

  @NonNull
  public final TextView ebDone;

  @NonNull
  public final EditText ebInput;

  /**
   * Holds the same instance as rootView, assigned by cast in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout ebRoot;

  private ActivityEditBioBinding(@NonNull LinearLayout rootView, @NonNull TextView ebCancel,
      @NonNull TextView ebCounter, @NonNull TextView ebDone, @NonNull EditText ebInput,
      @NonNull LinearLayout ebRoot) {
    this.rootView = rootView;
    this.ebCancel = ebCancel;
    this.ebCounter = ebCounter;
    this.ebDone = ebDone;
    this.ebInput = ebInput;
    this.ebRoot = ebRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is done below so that bind receives the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_edit_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Example: with eb_cancel absent, the break fires while id is R.id.eb_cancel, so the message
      // names it and the other three lookups are skipped.
      id = R.id.eb_cancel;
      TextView ebCancel = ViewBindings.findChildViewById(rootView, id);
      if (ebCancel == null) {
        break missingId;
      }

      id = R.id.eb_counter;
      TextView ebCounter = ViewBindings.findChildViewById(rootView, id);
      if (ebCounter == null) {
        break missingId;
      }

      id = R.id.eb_done;
      TextView ebDone = ViewBindings.findChildViewById(rootView, id);
      if (ebDone == null) {
        break missingId;
      }

      id = R.id.eb_input;
      // Typed as EditText; a view under eb_input of another class fails the implicit cast with
      // ClassCastException.
      EditText ebInput = ViewBindings.findChildViewById(rootView, id);
      if (ebInput == null) {
        break missingId;
      }

      // The root fills this field because findChildViewById searches only beneath rootView and so
      // could never return it. The cast also requires the bound root to be a LinearLayout.
      LinearLayout ebRoot = (LinearLayout) rootView;

      return new ActivityEditBioBinding((LinearLayout) rootView, ebCancel, ebCounter, ebDone,
          ebInput, ebRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces the missing view as an exception so no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
