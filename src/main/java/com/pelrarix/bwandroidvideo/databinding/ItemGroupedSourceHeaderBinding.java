/*
 * Binds the item_grouped_source_header layout: a LinearLayout root holding two TextViews, title
 * and toggle. inflate builds the tree, optionally attaches it, then calls bind, which looks each
 * child up by ID and either returns a complete binding or throws, so no partly filled binding is
 * ever produced.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemGroupedSourceHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toggle;

  private ItemGroupedSourceHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView toggle) {
    this.rootView = rootView;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupedSourceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupedSourceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null, as in the one-argument inflate, the root gets no layout params from a
    // parent; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_grouped_source_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupedSourceHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so on a break it holds the first ID not found; for example a
    // missing toggle with title present leaves id at R.id.toggle and the message names that
    // resource.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      TextView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new ItemGroupedSourceHeaderBinding((LinearLayout) rootView, title, toggle);
    }
    // getResourceName gives the full package:type/name form, so the error names the ID instead of
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
