/*
 * Holds typed references to the views of the sheet_watch_together_entry layout: a FrameLayout
 * close control and two LinearLayout rows under a LinearLayout root. A caller gets an instance
 * from inflate, which builds the layout and hands the new root to bind. A caller can also call
 * bind directly on a view tree already inflated from that layout. bind resolves each child by ID
 * once, so the fields stay fixed for the life of the binding.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class SheetCyvaNoEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout watchEntryClose;

  @NonNull
  public final LinearLayout watchEntryCreate;

  @NonNull
  public final LinearLayout watchEntryJoin;

  /**
   * Refers to the same object as rootView, because bind reuses the root for this field rather than
   * looking up a child.
   */
  @NonNull
  public final LinearLayout watchEntryRoot;

  private SheetCyvaNoEntryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout watchEntryClose, @NonNull LinearLayout watchEntryCreate,
      @NonNull LinearLayout watchEntryJoin, @NonNull LinearLayout watchEntryRoot) {
    this.rootView = rootView;
    this.watchEntryClose = watchEntryClose;
    this.watchEntryCreate = watchEntryCreate;
    this.watchEntryJoin = watchEntryJoin;
    this.watchEntryRoot = watchEntryRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCyvaNoEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCyvaNoEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent. The call still returns the root itself rather than the parent, so bind
    // receives the right view, and attaching is done separately below.
    View root = inflater.inflate(R.layout.sheet_watch_together_entry, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCyvaNoEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed. The
      // message below therefore names the first missing view in the order close, create, join.
      id = R.id.watch_entry_close;
      FrameLayout watchEntryClose = ViewBindings.findChildViewById(rootView, id);
      if (watchEntryClose == null) {
        break missingId;
      }

      id = R.id.watch_entry_create;
      LinearLayout watchEntryCreate = ViewBindings.findChildViewById(rootView, id);
      if (watchEntryCreate == null) {
        break missingId;
      }

      id = R.id.watch_entry_join;
      LinearLayout watchEntryJoin = ViewBindings.findChildViewById(rootView, id);
      if (watchEntryJoin == null) {
        break missingId;
      }

      LinearLayout watchEntryRoot = (LinearLayout) rootView;

      return new SheetCyvaNoEntryBinding((LinearLayout) rootView, watchEntryClose,
          watchEntryCreate, watchEntryJoin, watchEntryRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
