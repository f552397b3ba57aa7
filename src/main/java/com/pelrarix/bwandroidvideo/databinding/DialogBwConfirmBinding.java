/*
 * Binds the dialog_bw_confirm layout to typed fields for its title, message, cancel and confirm
 * labels, a divider view and the root frame, which is exposed twice. The inflate overloads feed
 * bind. bind looks up five children in a fixed order and throws a NullPointerException naming the
 * first missing ID, so every field of a returned binding is non-null.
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

public final class DialogBwConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Declared as a plain View, so any view class carrying the btnDivider ID satisfies bind.
   */
  @NonNull
  public final View btnDivider;

  @NonNull
  public final TextView message;

  /**
   * scrim is not a separate child. bind fills it with the root view itself, so scrim and getRoot()
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout scrim;

  @NonNull
  public final TextView title;

  private DialogBwConfirmBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull View btnDivider, @NonNull TextView message,
      @NonNull FrameLayout scrim, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnDivider = btnDivider;
    this.message = message;
    this.scrim = scrim;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root is built without parent-derived layout
   * params.
   */
  @NonNull
  public static DialogBwConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBwConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent's layout params but left detached. It is added to parent
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bw_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBwConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnDivider;
      View btnDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnDivider == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // This cast sits between two lookups and does not change id. A root that is not a
      // FrameLayout fails here with ClassCastException before title is checked.
      FrameLayout scrim = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogBwConfirmBinding((FrameLayout) rootView, btnCancel, btnConfirm, btnDivider,
          message, scrim, title);
    }
    // id is the ID whose lookup broke out of the block. If message and title were both missing,
    // only message is reported, because the lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
