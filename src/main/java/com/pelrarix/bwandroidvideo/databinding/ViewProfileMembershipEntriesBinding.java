/*
 * Binds a LinearLayout holding three included card entries (cinema, invite, video member) and
 * wraps each in its own ViewProfileCardEntryBinding. bind finds each entry's root view below the
 * given root and passes it to ViewProfileCardEntryBinding.bind before moving on, so the entries
 * are bound one at a time in that order. The inflate overloads inflate the layout and hand it to
 * bind. ViewProfileUserCardBinding and ViewProfileVipEntriesCardBinding call this class's bind for
 * their own included entries.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

@SuppressWarnings("CanBeFinal")
public final class ViewProfileMembershipEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewProfileCardEntryBinding entryCinema;

  @NonNull
  public final ViewProfileCardEntryBinding entryInvite;

  @NonNull
  public final ViewProfileCardEntryBinding entryVideoMember;

  private ViewProfileMembershipEntriesBinding(@NonNull LinearLayout rootView,
      @NonNull ViewProfileCardEntryBinding entryCinema,
      @NonNull ViewProfileCardEntryBinding entryInvite,
      @NonNull ViewProfileCardEntryBinding entryVideoMember) {
    this.rootView = rootView;
    this.entryCinema = entryCinema;
    this.entryInvite = entryInvite;
    this.entryVideoMember = entryVideoMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileMembershipEntriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out with id set to that entry's ID. An exception from a nested bind
    // call does not come here; it passes straight out of this method.
    missingId: {
      id = R.id.entry_cinema;
      View entryCinema = ViewBindings.findChildViewById(rootView, id);
      if (entryCinema == null) {
        break missingId;
      }
      // Each entry is bound right after its lookup, so a fault in the cinema entry surfaces before
      // the invite entry is even searched for.
      ViewProfileCardEntryBinding binding_entryCinema = ViewProfileCardEntryBinding.bind(entryCinema);

      id = R.id.entry_invite;
      View entryInvite = ViewBindings.findChildViewById(rootView, id);
      if (entryInvite == null) {
        break missingId;
      }
      ViewProfileCardEntryBinding binding_entryInvite = ViewProfileCardEntryBinding.bind(entryInvite);

      id = R.id.entry_video_member;
      View entryVideoMember = ViewBindings.findChildViewById(rootView, id);
      if (entryVideoMember == null) {
        break missingId;
      }
      ViewProfileCardEntryBinding binding_entryVideoMember = ViewProfileCardEntryBinding.bind(entryVideoMember);

      return new ViewProfileMembershipEntriesBinding((LinearLayout) rootView, binding_entryCinema,
          binding_entryInvite, binding_entryVideoMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewProfileMembershipEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileMembershipEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_membership_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
