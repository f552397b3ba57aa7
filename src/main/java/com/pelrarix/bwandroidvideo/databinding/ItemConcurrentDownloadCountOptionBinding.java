/*
 * Binds the item_concurrent_download_count_option layout, a LinearLayout row holding a divider, an
 * indicator image and a title. The root view carries the row_root id itself, so rowRoot is taken
 * from the root instead of being looked up, and rowRoot and getRoot return the same object. The
 * inflate overloads lead into bind, which throws with the first missing child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * 下载并发选项行布局
 */
public final class ItemConcurrentDownloadCountOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View rowDivider;

  @NonNull
  public final ImageView rowIndicator;

  /**
   * Same instance as rootView; code may use either to reach the row.
   */
  @NonNull
  public final LinearLayout rowRoot;

  @NonNull
  public final TextView rowTitle;

  private ItemConcurrentDownloadCountOptionBinding(@NonNull LinearLayout rootView,
      @NonNull View rowDivider, @NonNull ImageView rowIndicator, @NonNull LinearLayout rowRoot,
      @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.rowDivider = rowDivider;
    this.rowIndicator = rowIndicator;
    this.rowRoot = rowRoot;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConcurrentDownloadCountOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConcurrentDownloadCountOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is returned as its own root, with attaching to parent done separately below.
    View root = inflater.inflate(R.layout.item_concurrent_download_count_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConcurrentDownloadCountOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the three children are searched; row_root is not, since a search from the root does not
    // match the root itself.
    missingId: {
      id = R.id.row_divider;
      View rowDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowDivider == null) {
        break missingId;
      }

      id = R.id.row_indicator;
      ImageView rowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rowIndicator == null) {
        break missingId;
      }

      // This cast runs before row_title is checked, so a root that is not a LinearLayout throws
      // ClassCastException even when row_title is also missing.
      LinearLayout rowRoot = (LinearLayout) rootView;

      id = R.id.row_title;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      return new ItemConcurrentDownloadCountOptionBinding((LinearLayout) rootView, rowDivider,
          rowIndicator, rowRoot, rowTitle);
    }
    // If row_indicator is missing, id is R.id.row_indicator and the message ends in
    // "id/row_indicator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
