/*
 * Gives callers typed access to the eight required child views of the dialog_app_update layout,
 * whose root is a ConstraintLayout. Both inflate overloads create the view tree and send its root
 * to bind, which a caller may also use on a root it already holds. bind looks up each child by id
 * in a fixed order and builds the binding only after every lookup succeeds. On the first failure
 * it throws with that view's resource name, so a returned binding never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.MaxHeightNestedScrollView;

@SuppressWarnings("all")
public final class DialogAppUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so the layout's root must be
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is set once in the constructor and is non-null, because bind throws before
   * construction whenever a lookup fails.
   */
  @NonNull
  public final TextView btnLater;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final MaxHeightNestedScrollView scroll;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView updateLog;

  @NonNull
  public final TextView updateSize;

  @NonNull
  public final TextView updateTitle;

  /**
   * Reached only from bind; with five TextView parameters, argument order in that call must match
   * this list or views are silently swapped.
   */
  private DialogAppUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLater,
      @NonNull TextView btnUpgrade, @NonNull LinearLayout card,
      @NonNull MaxHeightNestedScrollView scroll, @NonNull ImageView topImage,
      @NonNull TextView updateLog, @NonNull TextView updateSize, @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnUpgrade = btnUpgrade;
    this.card = card;
    this.scroll = scroll;
    this.topImage = topImage;
    this.updateLog = updateLog;
    this.updateSize = updateSize;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment, when requested, is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the failed view. Lookups run in
    // alphabetical order of field name: with card and updateSize both absent, btnLater and
    // btnUpgrade are found and the third lookup exits with id equal to R.id.card, so updateSize is
    // never checked.
    missingId: {
      id = R.id.btnLater;
      TextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this id that is not a
      // MaxHeightNestedScrollView throws ClassCastException at this assignment instead of
      // returning null.
      id = R.id.scroll;
      MaxHeightNestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.updateLog;
      TextView updateLog = ViewBindings.findChildViewById(rootView, id);
      if (updateLog == null) {
        break missingId;
      }

      id = R.id.updateSize;
      TextView updateSize = ViewBindings.findChildViewById(rootView, id);
      if (updateSize == null) {
        break missingId;
      }

      id = R.id.updateTitle;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogAppUpdateBinding((ConstraintLayout) rootView, btnLater, btnUpgrade, card,
          scroll, topImage, updateLog, updateSize, updateTitle);
    }
    // Runs only after a break; getResourceName turns the stored id into a package:id/entry name,
    // so the message ends in, for example, id/card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
