/*
 * Binds item_home_section_header, a LinearLayout root with a title TextView, an accessory
 * LinearLayout and an accessoryText TextView. bind resolves accessory, accessory_text and title in
 * that order and builds the binding only when all three exist, so code using it can touch each
 * field without null checks.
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

public final class ItemHomeSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accessory;

  @NonNull
  public final TextView accessoryText;

  @NonNull
  public final TextView title;

  /**
   * Takes already resolved views; only bind calls it, after each lookup has returned non-null.
   */
  private ItemHomeSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accessory, @NonNull TextView accessoryText, @NonNull TextView title) {
    this.rootView = rootView;
    this.accessory = accessory;
    this.accessoryText = accessoryText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the new LinearLayout is returned; attachToParent with a null parent
    // would throw from addView.
    View root = inflater.inflate(R.layout.item_home_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step overwrites id before its lookup; if accessory and title both exist but
    // accessory_text does not, id ends as R.id.accessory_text and that name is reported.
    missingId: {
      id = R.id.accessory;
      LinearLayout accessory = ViewBindings.findChildViewById(rootView, id);
      if (accessory == null) {
        break missingId;
      }

      id = R.id.accessory_text;
      TextView accessoryText = ViewBindings.findChildViewById(rootView, id);
      if (accessoryText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemHomeSectionHeaderBinding((LinearLayout) rootView, accessory, accessoryText,
          title);
    }
    // Only reachable through a break; a successful run returns from inside the block before this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
