/*
 * Wraps the activity_membership layout. Both inflate overloads end in bind, so every instance is
 * built by the same lookups. bind finds thirteen required descendant views by ID and uses the root
 * ConstraintLayout itself for membershipRoot. It then either returns a binding whose fields all
 * hold non-null views or throws, so callers never get a partly filled binding. The fields hold
 * references to the live views in the hierarchy, and getRoot returns the same root object that
 * membershipRoot holds.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.scroll.IosNestedScrollView;
import com.pelrarix.bwandroidvideo.ui.common.widget.NetworkErrorStateView;
import com.pelrarix.bwandroidvideo.ui.feature.membership.views.MembershipBenefitsSection;
import com.pelrarix.bwandroidvideo.ui.feature.membership.views.MembershipHeroHeader;
import com.pelrarix.bwandroidvideo.ui.feature.membership.views.MembershipPackageSection;
import com.pelrarix.bwandroidvideo.ui.feature.membership.views.MembershipPayPanel;
import com.pelrarix.bwandroidvideo.ui.feature.membership.views.MembershipTierTabs;
import com.pelrarix.bwandroidvideo.ui.feature.membership.views.MembershipTopBar;

public final class ActivityMembershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View membershipBackdrop;

  @NonNull
  public final MembershipBenefitsSection membershipBenefits;

  @NonNull
  public final ConstraintLayout membershipContent;

  @NonNull
  public final NetworkErrorStateView membershipError;

  /**
   * A Guideline is a ConstraintLayout helper that other views are constrained to. It draws nothing
   * itself.
   */
  @NonNull
  public final Guideline membershipHalf;

  @NonNull
  public final MembershipHeroHeader membershipHero;

  @NonNull
  public final MembershipPackageSection membershipPackages;

  @NonNull
  public final LinearLayout membershipPanel;

  @NonNull
  public final MembershipPayPanel membershipPay;

  /**
   * Not found by ID. bind fills it with the root view, so this field and getRoot() refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout membershipRoot;

  @NonNull
  public final IosNestedScrollView membershipScroll;

  @NonNull
  public final FrameLayout membershipSkeletonHost;

  @NonNull
  public final MembershipTierTabs membershipTabs;

  @NonNull
  public final MembershipTopBar membershipTopBar;

  /**
   * Only bind calls this, after every argument has passed its null check, so the constructor just
   * stores them.
   */
  private ActivityMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull View membershipBackdrop, @NonNull MembershipBenefitsSection membershipBenefits,
      @NonNull ConstraintLayout membershipContent, @NonNull NetworkErrorStateView membershipError,
      @NonNull Guideline membershipHalf, @NonNull MembershipHeroHeader membershipHero,
      @NonNull MembershipPackageSection membershipPackages, @NonNull LinearLayout membershipPanel,
      @NonNull MembershipPayPanel membershipPay, @NonNull ConstraintLayout membershipRoot,
      @NonNull IosNestedScrollView membershipScroll, @NonNull FrameLayout membershipSkeletonHost,
      @NonNull MembershipTierTabs membershipTabs, @NonNull MembershipTopBar membershipTopBar) {
    this.rootView = rootView;
    this.membershipBackdrop = membershipBackdrop;
    this.membershipBenefits = membershipBenefits;
    this.membershipContent = membershipContent;
    this.membershipError = membershipError;
    this.membershipHalf = membershipHalf;
    this.membershipHero = membershipHero;
    this.membershipPackages = membershipPackages;
    this.membershipPanel = membershipPanel;
    this.membershipPay = membershipPay;
    this.membershipRoot = membershipRoot;
    this.membershipScroll = membershipScroll;
    this.membershipSkeletonHost = membershipSkeletonHost;
    this.membershipTabs = membershipTabs;
    this.membershipTopBar = membershipTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container. Use the
    // three-argument overload when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent still supplies layout params for the
    // root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_membership, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If an ID is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMembershipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource ID in id before searching. The first null result breaks out of
    // the labeled block with id still naming that view. IDs are tried in alphabetical order of
    // their names, so if membership_hero and membership_pay are both absent, the error names
    // membership_hero.
    missingId: {
      id = R.id.membership_backdrop;
      View membershipBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (membershipBackdrop == null) {
        break missingId;
      }

      id = R.id.membership_benefits;
      MembershipBenefitsSection membershipBenefits = ViewBindings.findChildViewById(rootView, id);
      if (membershipBenefits == null) {
        break missingId;
      }

      id = R.id.membership_content;
      ConstraintLayout membershipContent = ViewBindings.findChildViewById(rootView, id);
      if (membershipContent == null) {
        break missingId;
      }

      id = R.id.membership_error;
      NetworkErrorStateView membershipError = ViewBindings.findChildViewById(rootView, id);
      if (membershipError == null) {
        break missingId;
      }

      id = R.id.membership_half;
      Guideline membershipHalf = ViewBindings.findChildViewById(rootView, id);
      if (membershipHalf == null) {
        break missingId;
      }

      id = R.id.membership_hero;
      MembershipHeroHeader membershipHero = ViewBindings.findChildViewById(rootView, id);
      if (membershipHero == null) {
        break missingId;
      }

      id = R.id.membership_packages;
      MembershipPackageSection membershipPackages = ViewBindings.findChildViewById(rootView, id);
      if (membershipPackages == null) {
        break missingId;
      }

      id = R.id.membership_panel;
      LinearLayout membershipPanel = ViewBindings.findChildViewById(rootView, id);
      if (membershipPanel == null) {
        break missingId;
      }

      id = R.id.membership_pay;
      MembershipPayPanel membershipPay = ViewBindings.findChildViewById(rootView, id);
      if (membershipPay == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for, because findChildViewById only
      // searches below rootView. This cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout membershipRoot = (ConstraintLayout) rootView;

      id = R.id.membership_scroll;
      IosNestedScrollView membershipScroll = ViewBindings.findChildViewById(rootView, id);
      if (membershipScroll == null) {
        break missingId;
      }

      id = R.id.membership_skeleton_host;
      FrameLayout membershipSkeletonHost = ViewBindings.findChildViewById(rootView, id);
      if (membershipSkeletonHost == null) {
        break missingId;
      }

      id = R.id.membership_tabs;
      MembershipTierTabs membershipTabs = ViewBindings.findChildViewById(rootView, id);
      if (membershipTabs == null) {
        break missingId;
      }

      id = R.id.membership_top_bar;
      MembershipTopBar membershipTopBar = ViewBindings.findChildViewById(rootView, id);
      if (membershipTopBar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ActivityMembershipBinding((ConstraintLayout) rootView, membershipBackdrop,
          membershipBenefits, membershipContent, membershipError, membershipHalf, membershipHero,
          membershipPackages, membershipPanel, membershipPay, membershipRoot, membershipScroll,
          membershipSkeletonHost, membershipTabs, membershipTopBar);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, for example
    // one ending in id/membership_tabs. Throwing here instead of returning null keeps bind's
    // @NonNull contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
