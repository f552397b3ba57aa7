/*
 * Binds the enter-transition layout's views into typed fields so callers can reach them without
 * looking them up again. inflate adds R.layout.view_watch_together_enter_transition under a
 * container the caller supplies, then passes that same container to bind. bind looks up four
 * required children by id and either builds the binding or throws, naming the first id it could
 * not find. The binding's root is the caller's container, not a newly created view.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.cyvano.enter.CyvaNoCircleRevealView;

public final class ViewCyvaNoEnterTransitionBinding implements ViewBinding {
  /**
   * This is whatever view bind received; after inflate it is the parent container the caller
   * passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView watchEnterLoading;

  @NonNull
  public final CyvaNoCircleRevealView watchEnterReveal;

  @NonNull
  public final TextView watchEnterSlogan;

  @NonNull
  public final TextView watchEnterTitle;

  private ViewCyvaNoEnterTransitionBinding(@NonNull View rootView,
      @NonNull TextView watchEnterLoading, @NonNull CyvaNoCircleRevealView watchEnterReveal,
      @NonNull TextView watchEnterSlogan, @NonNull TextView watchEnterTitle) {
    this.rootView = rootView;
    this.watchEnterLoading = watchEnterLoading;
    this.watchEnterReveal = watchEnterReveal;
    this.watchEnterSlogan = watchEnterSlogan;
    this.watchEnterTitle = watchEnterTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCyvaNoEnterTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_watch_together_enter_transition, parent);
    return bind(parent);
  }

  /**
   * Accepts any view that has all four ids beneath it. The constructor runs only after every
   * lookup succeeds, so a returned binding never holds a null field.
   */
  @NonNull
  public static ViewCyvaNoEnterTransitionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.watchEnterLoading;
      TextView watchEnterLoading = ViewBindings.findChildViewById(rootView, id);
      if (watchEnterLoading == null) {
        break missingId;
      }

      id = R.id.watchEnterReveal;
      // watchEnterReveal must really be a CyvaNoCircleRevealView. Any other view type with
      // this id throws ClassCastException at this assignment rather than the missing-view error.
      CyvaNoCircleRevealView watchEnterReveal = ViewBindings.findChildViewById(rootView, id);
      if (watchEnterReveal == null) {
        break missingId;
      }

      id = R.id.watchEnterSlogan;
      TextView watchEnterSlogan = ViewBindings.findChildViewById(rootView, id);
      if (watchEnterSlogan == null) {
        break missingId;
      }

      id = R.id.watchEnterTitle;
      TextView watchEnterTitle = ViewBindings.findChildViewById(rootView, id);
      if (watchEnterTitle == null) {
        break missingId;
      }

      return new ViewCyvaNoEnterTransitionBinding(rootView, watchEnterLoading,
          watchEnterReveal, watchEnterSlogan, watchEnterTitle);
    }
    // This point is reached only through break, with id still holding the id that failed.
    // getResourceName turns it into a full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
