/*
 * Binds the nickname-editing screen by inflating R.layout.activity_edit_nickname and looking up
 * four children (cancel, counter, done and input) beneath a LinearLayout root. The enRoot field is
 * filled from the root view itself rather than by search, so it and getRoot() refer to the same
 * object.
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

public final class ActivityEditNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enCancel;

  @NonNull
  public final TextView enCounter;

  @NonNull
  public final TextView enDone;

  @NonNull
  public final EditText enInput;

  /**
   * Alias of rootView set in bind, not an independent child view.
   */
  @NonNull
  public final LinearLayout enRoot;

  private ActivityEditNicknameBinding(@NonNull LinearLayout rootView, @NonNull TextView enCancel,
      @NonNull TextView enCounter, @NonNull TextView enDone, @NonNull EditText enInput,
      @NonNull LinearLayout enRoot) {
    this.rootView = rootView;
    this.enCancel = enCancel;
    this.enCounter = enCounter;
    this.enDone = enDone;
    this.enInput = enInput;
    this.enRoot = enRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is left to the addView call so inflate returns
    // the new root for bind.
    View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNicknameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // If en_cancel is missing, id is still R.id.en_cancel when the break fires, so the exception
      // names it and en_counter, en_done and en_input are never checked.
      id = R.id.en_cancel;
      TextView enCancel = ViewBindings.findChildViewById(rootView, id);
      if (enCancel == null) {
        break missingId;
      }

      id = R.id.en_counter;
      TextView enCounter = ViewBindings.findChildViewById(rootView, id);
      if (enCounter == null) {
        break missingId;
      }

      id = R.id.en_done;
      TextView enDone = ViewBindings.findChildViewById(rootView, id);
      if (enDone == null) {
        break missingId;
      }

      id = R.id.en_input;
      EditText enInput = ViewBindings.findChildViewById(rootView, id);
      if (enInput == null) {
        break missingId;
      }

      // Assigned by cast because the child search starts below rootView and cannot yield the root.
      // The cast makes a LinearLayout root a precondition of bind.
      LinearLayout enRoot = (LinearLayout) rootView;

      return new ActivityEditNicknameBinding((LinearLayout) rootView, enCancel, enCounter, enDone,
          enInput, enRoot);
    }
    // Looks up the entry name for the ID that failed, so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
