/*
 * Inflates item_membership_benefit and binds an icon plus two text views under a LinearLayout
 * root. Whether it starts from inflate or from bind on an existing tree, control always reaches
 * the same ordered lookups in bind, and the object is built only after all three succeed. A
 * missing child surfaces as a NullPointerException naming its resource, not as a null field later.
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
 * Views of item_membership_benefit. Every view is required.
 */
public final class ItemMembershipBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ImageView rather than plain View, so image methods such as setImageResource can be called
   * without a cast.
   */
  @NonNull
  public final ImageView benefitIcon;

  @NonNull
  public final TextView benefitSubtitle;

  @NonNull
  public final TextView benefitTitle;

  private ItemMembershipBenefitBinding(@NonNull LinearLayout rootView, @NonNull ImageView benefitIcon, @NonNull TextView benefitSubtitle, @NonNull TextView benefitTitle) {
    this.rootView = rootView;
    this.benefitIcon = benefitIcon;
    this.benefitSubtitle = benefitSubtitle;
    this.benefitTitle = benefitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while attachToRoot
    // false keeps the add under this method's own control.
    View root = inflater.inflate(R.layout.item_membership_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipBenefitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.benefit_icon;
      ImageView benefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (benefitIcon == null) {
        break missingId;
      }

      id = R.id.benefit_subtitle;
      TextView benefitSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (benefitSubtitle == null) {
        break missingId;
      }

      id = R.id.benefit_title;
      TextView benefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (benefitTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new ItemMembershipBenefitBinding((LinearLayout) rootView, benefitIcon, benefitSubtitle, benefitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
