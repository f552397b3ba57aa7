/*
 * Binds the item_ranking_chip layout: a FrameLayout root wrapping one TextView named chip. inflate
 * builds the tree and hands it to bind. bind looks up that single child by ID and either builds
 * the binding or throws a NullPointerException carrying the ID's resource name.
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

public final class ItemRankingChipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chip;

  private ItemRankingChipBinding(@NonNull FrameLayout rootView, @NonNull TextView chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_ranking_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingChipBinding bind(@NonNull View rootView) {
    // Holds the ID under search so the throw below can name it. With one child, it can only be
    // R.id.chip when the throw is reached.
    int id;
    missingId: {
      id = R.id.chip;
      TextView chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      // The chip is looked up among the root's children, and the root must be a FrameLayout for
      // this cast to succeed.
      return new ItemRankingChipBinding((FrameLayout) rootView, chip);
    }
    // The resulting message has the form "Missing required view with ID: " followed by the full
    // resource name of chip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
