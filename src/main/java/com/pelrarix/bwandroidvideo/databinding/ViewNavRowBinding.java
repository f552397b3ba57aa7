/*
 * Binds a navigation row from view_nav_row, whose root LinearLayout is itself exposed as navRow,
 * along with an icon of type ParentSizedImageView and a title TextView. bind treats the root view
 * as the row and searches only below it for the icon and title. As a result, getRoot and the
 * navRow field always return the same object.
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
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView;

public final class ViewNavRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout navRow;

  @NonNull
  public final ParentSizedImageView navRowIcon;

  @NonNull
  public final TextView navRowTitle;

  private ViewNavRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout navRow,
      @NonNull ParentSizedImageView navRowIcon, @NonNull TextView navRowTitle) {
    this.rootView = rootView;
    this.navRow = navRow;
    this.navRowIcon = navRowIcon;
    this.navRowTitle = navRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_nav_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The row is the root itself, so it is taken by casting rather than by a child lookup. The
      // lookup searches only the root's descendants and would not match the root's own id. This
      // step therefore cannot fail with a missing id.
      LinearLayout navRow = (LinearLayout) rootView;

      id = R.id.nav_row_icon;
      ParentSizedImageView navRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (navRowIcon == null) {
        break missingId;
      }

      id = R.id.nav_row_title;
      TextView navRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (navRowTitle == null) {
        break missingId;
      }

      return new ViewNavRowBinding((LinearLayout) rootView, navRow, navRowIcon, navRowTitle);
    }
    // id here is either nav_row_icon or nav_row_title, the only two lookups that can break out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
