/*
 * Binds the membership benefits section: a custom MembershipBenefitsGrid and a title TextView,
 * both required. inflate places the layout's views straight into the given parent and binds that
 * parent, so getRoot returns the caller's own container. bind resolves the grid first and then the
 * title, and throws with the resource name of the first ID it cannot find.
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
import com.pelrarix.bwandroidvideo.ui.feature.membership.views.MembershipBenefitsGrid;

public final class ViewMembershipBenefitsSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MembershipBenefitsGrid benefitsGrid;

  @NonNull
  public final TextView benefitsTitle;

  private ViewMembershipBenefitsSectionBinding(@NonNull View rootView,
      @NonNull MembershipBenefitsGrid benefitsGrid, @NonNull TextView benefitsTitle) {
    this.rootView = rootView;
    this.benefitsGrid = benefitsGrid;
    this.benefitsTitle = benefitsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMembershipBenefitsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This runs despite the non-null annotation. Without a parent there is nowhere to add the
    // views and no root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_membership_benefits_section, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMembershipBenefitsSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID being looked up, so after a break it identifies the missing view. If
    // both views are absent, only the grid is reported.
    missingId: {
      id = R.id.benefits_grid;
      // The lookup's generic return type lets the result be assigned to the custom grid type
      // without an explicit cast.
      MembershipBenefitsGrid benefitsGrid = ViewBindings.findChildViewById(rootView, id);
      if (benefitsGrid == null) {
        break missingId;
      }

      id = R.id.benefits_title;
      TextView benefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (benefitsTitle == null) {
        break missingId;
      }

      return new ViewMembershipBenefitsSectionBinding(rootView, benefitsGrid, benefitsTitle);
    }
    // The resource name turns the integer ID into a readable view name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
