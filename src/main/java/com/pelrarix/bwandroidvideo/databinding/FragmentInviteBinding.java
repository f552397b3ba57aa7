/*
 * Binds the fragment_invite layout: a FrameLayout root holding an IosNestedScrollView and seven
 * further required views, six of them invite-specific custom views and one a footer TextView. bind
 * resolves the eight children one after another and constructs the object only once all are found.
 * The inflate overloads inflate the layout, optionally attach it, then defer to bind. Field types
 * are fixed by the assignments in bind, so a view with a matching id but another class would throw
 * ClassCastException during lookup rather than at use.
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
import com.pelrarix.bwandroidvideo.ui.common.scroll.IosNestedScrollView;
import com.pelrarix.bwandroidvideo.ui.feature.invite.view.InviteCodeCardView;
import com.pelrarix.bwandroidvideo.ui.feature.invite.view.InviteHeaderBannerView;
import com.pelrarix.bwandroidvideo.ui.feature.invite.view.InvitePrimaryActionView;
import com.pelrarix.bwandroidvideo.ui.feature.invite.view.InviteProgressTierView;
import com.pelrarix.bwandroidvideo.ui.feature.invite.view.InviteRecordSectionView;
import com.pelrarix.bwandroidvideo.ui.feature.invite.view.InviteRulesView;

public final class FragmentInviteBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InviteCodeCardView inviteCodeCard;

  /**
   * The one plain framework widget among the children; the rest are custom invite views or the
   * scroll container.
   */
  @NonNull
  public final TextView inviteFooter;

  @NonNull
  public final InviteHeaderBannerView inviteHeader;

  @NonNull
  public final InvitePrimaryActionView invitePrimaryAction;

  @NonNull
  public final InviteProgressTierView inviteProgress;

  @NonNull
  public final InviteRecordSectionView inviteRecordSection;

  @NonNull
  public final InviteRulesView inviteRules;

  @NonNull
  public final IosNestedScrollView inviteScroll;

  private FragmentInviteBinding(@NonNull FrameLayout rootView,
      @NonNull InviteCodeCardView inviteCodeCard, @NonNull TextView inviteFooter,
      @NonNull InviteHeaderBannerView inviteHeader,
      @NonNull InvitePrimaryActionView invitePrimaryAction,
      @NonNull InviteProgressTierView inviteProgress,
      @NonNull InviteRecordSectionView inviteRecordSection,
      @NonNull InviteRulesView inviteRules, @NonNull IosNestedScrollView inviteScroll) {
    this.rootView = rootView;
    this.inviteCodeCard = inviteCodeCard;
    this.inviteFooter = inviteFooter;
    this.inviteHeader = inviteHeader;
    this.invitePrimaryAction = invitePrimaryAction;
    this.inviteProgress = inviteProgress;
    this.inviteRecordSection = inviteRecordSection;
    this.inviteRules = inviteRules;
    this.inviteScroll = inviteScroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and keeps it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is held back from the inflater and done manually with addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Every null result breaks out of this block with id set to the id just tried, sending control
    // to the shared throw below.
    missingId: {
      id = R.id.invite_code_card;
      InviteCodeCardView inviteCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeCard == null) {
        break missingId;
      }

      id = R.id.invite_footer;
      TextView inviteFooter = ViewBindings.findChildViewById(rootView, id);
      if (inviteFooter == null) {
        break missingId;
      }

      id = R.id.invite_header;
      InviteHeaderBannerView inviteHeader = ViewBindings.findChildViewById(rootView, id);
      if (inviteHeader == null) {
        break missingId;
      }

      id = R.id.invite_primary_action;
      InvitePrimaryActionView invitePrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (invitePrimaryAction == null) {
        break missingId;
      }

      id = R.id.invite_progress;
      InviteProgressTierView inviteProgress = ViewBindings.findChildViewById(rootView, id);
      if (inviteProgress == null) {
        break missingId;
      }

      id = R.id.invite_record_section;
      InviteRecordSectionView inviteRecordSection = ViewBindings.findChildViewById(rootView, id);
      if (inviteRecordSection == null) {
        break missingId;
      }

      id = R.id.invite_rules;
      InviteRulesView inviteRules = ViewBindings.findChildViewById(rootView, id);
      if (inviteRules == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when all seven earlier views were found.
      id = R.id.invite_scroll;
      IosNestedScrollView inviteScroll = ViewBindings.findChildViewById(rootView, id);
      if (inviteScroll == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root is of another type.
      return new FragmentInviteBinding((FrameLayout) rootView, inviteCodeCard, inviteFooter,
          inviteHeader, invitePrimaryAction, inviteProgress, inviteRecordSection, inviteRules,
          inviteScroll);
    }
    // For instance, if invite_progress is missing, id holds R.id.invite_progress and the message
    // carries its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
