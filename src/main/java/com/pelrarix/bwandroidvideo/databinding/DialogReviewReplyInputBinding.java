/*
 * Binds the three views of the review reply input layout: the input EditText, the send TextView
 * and the root LinearLayout. inflate builds the layout, and bind looks up the two child ids in
 * order, throwing with the name of the first missing one. The root is taken from the passed view
 * itself, so reviewReplyRoot and getRoot refer to the same object.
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

public final class DialogReviewReplyInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText reviewReplyInput;

  @NonNull
  public final LinearLayout reviewReplyRoot;

  @NonNull
  public final TextView reviewReplySend;

  private DialogReviewReplyInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText reviewReplyInput, @NonNull LinearLayout reviewReplyRoot,
      @NonNull TextView reviewReplySend) {
    this.rootView = rootView;
    this.reviewReplyInput = reviewReplyInput;
    this.reviewReplyRoot = reviewReplyRoot;
    this.reviewReplySend = reviewReplySend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewReplyInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewReplyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the result is the layout's root. Attaching, when requested,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_review_reply_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewReplyInputBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means a lookup failed and id still holds that lookup's id; success
    // returns from inside the block.
    missingId: {
      id = R.id.review_reply_input;
      EditText reviewReplyInput = ViewBindings.findChildViewById(rootView, id);
      if (reviewReplyInput == null) {
        break missingId;
      }

      // Not looked up by id: the passed root is cast, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout reviewReplyRoot = (LinearLayout) rootView;

      id = R.id.review_reply_send;
      TextView reviewReplySend = ViewBindings.findChildViewById(rootView, id);
      if (reviewReplySend == null) {
        break missingId;
      }

      return new DialogReviewReplyInputBinding((LinearLayout) rootView, reviewReplyInput,
          reviewReplyRoot, reviewReplySend);
    }
    // For example, if review_reply_input is found but review_reply_send is not, the message ends
    // with the full resource name of review_reply_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
