/*
 * Binds the membership top bar: a back ImageView, a plain background View, a FrameLayout row and a
 * title TextView. inflate adds the bar's views into the given parent and binds that parent as the
 * root, so no new root view exists. bind requires all four views, looked up in a fixed order, and
 * throws naming the first ID it cannot find.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewMembershipTopBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView topBarBack;

  @NonNull
  public final View topBarBackground;

  @NonNull
  public final FrameLayout topBarRow;

  @NonNull
  public final TextView topBarTitle;

  private ViewMembershipTopBarBinding(@NonNull View rootView, @NonNull ImageView topBarBack,
      @NonNull View topBarBackground, @NonNull FrameLayout topBarRow,
      @NonNull TextView topBarTitle) {
    this.rootView = rootView;
    this.topBarBack = topBarBack;
    this.topBarBackground = topBarBackground;
    this.topBarRow = topBarRow;
    this.topBarTitle = topBarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMembershipTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because the non-null annotation does not guard at run time. The parent serves
    // as both the inflate target and the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching here is what allows the next line to bind parent directly.
    inflater.inflate(R.layout.view_membership_top_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMembershipTopBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup so a break leaves it pointing at the missing view. Order
    // is back, background, row, title, and only the first failure is reported.
    missingId: {
      id = R.id.top_bar_back;
      ImageView topBarBack = ViewBindings.findChildViewById(rootView, id);
      if (topBarBack == null) {
        break missingId;
      }

      id = R.id.top_bar_background;
      // The background is typed as a plain View, so any view class with this ID satisfies the
      // lookup.
      View topBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackground == null) {
        break missingId;
      }

      id = R.id.top_bar_row;
      FrameLayout topBarRow = ViewBindings.findChildViewById(rootView, id);
      if (topBarRow == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      TextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topBarTitle == null) {
        break missingId;
      }

      return new ViewMembershipTopBarBinding(rootView, topBarBack, topBarBackground, topBarRow,
          topBarTitle);
    }
    // Reached only via break, so id is the ID of a view absent under rootView, shown by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
