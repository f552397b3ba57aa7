/*
 * Binds the item_video_detail_source_chip layout, a LinearLayout root with two TextView children,
 * and gives typed access to both. inflate builds the tree and calls bind. bind looks up
 * sourceChipBadge and then sourceChipName, and either constructs the binding or throws a
 * NullPointerException naming the first id not found.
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

public final class ItemVideoDetailSourceChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sourceChipBadge;

  @NonNull
  public final TextView sourceChipName;

  /**
   * Private, so bindings are created only by bind after both lookups succeed.
   */
  private ItemVideoDetailSourceChipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sourceChipBadge, @NonNull TextView sourceChipName) {
    this.rootView = rootView;
    this.sourceChipBadge = sourceChipBadge;
    this.sourceChipName = sourceChipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDetailSourceChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ItemVideoDetailSourceChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_detail_source_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailSourceChipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The badge is checked first; if both children are absent, the message names
      // sourceChipBadge.
      id = R.id.sourceChipBadge;
      TextView sourceChipBadge = ViewBindings.findChildViewById(rootView, id);
      if (sourceChipBadge == null) {
        break missingId;
      }

      id = R.id.sourceChipName;
      TextView sourceChipName = ViewBindings.findChildViewById(rootView, id);
      if (sourceChipName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new ItemVideoDetailSourceChipBinding((LinearLayout) rootView, sourceChipBadge,
          sourceChipName);
    }
    // Only reached through a break, where id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
