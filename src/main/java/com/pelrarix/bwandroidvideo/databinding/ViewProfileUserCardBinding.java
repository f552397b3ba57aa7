/*
 * Binds the profile user card, a LinearLayout that includes a membership entries block and an
 * identity header, each exposed as its own nested binding. bind finds each included root below the
 * card and hands it to that binding's bind. Binding the card therefore also binds the three card
 * entries that ViewProfileMembershipEntriesBinding requires. The inflate overloads inflate the
 * card and pass its root to bind.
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
public final class ViewProfileUserCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled through ViewProfileMembershipEntriesBinding.bind, which throws unless entry_cinema,
   * entry_invite and entry_video_member are all present inside it.
   */
  @NonNull
  public final ViewProfileMembershipEntriesBinding entries;

  @NonNull
  public final ViewProfileIdentityHeaderBinding identityHeader;

  private ViewProfileUserCardBinding(@NonNull LinearLayout rootView,
      @NonNull ViewProfileMembershipEntriesBinding entries,
      @NonNull ViewProfileIdentityHeaderBinding identityHeader) {
    this.rootView = rootView;
    this.entries = entries;
    this.identityHeader = identityHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileUserCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The entries are found and fully bound before the identity header is searched for, so a fault
    // inside the entries block is raised first. Only a null top-level lookup reaches the code
    // after this block.
    missingId: {
      id = R.id.entries;
      View entries = ViewBindings.findChildViewById(rootView, id);
      if (entries == null) {
        break missingId;
      }
      ViewProfileMembershipEntriesBinding binding_entries = ViewProfileMembershipEntriesBinding.bind(entries);

      id = R.id.identity_header;
      View identityHeader = ViewBindings.findChildViewById(rootView, id);
      if (identityHeader == null) {
        break missingId;
      }
      ViewProfileIdentityHeaderBinding binding_identityHeader = ViewProfileIdentityHeaderBinding.bind(identityHeader);

      return new ViewProfileUserCardBinding((LinearLayout) rootView, binding_entries,
          binding_identityHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewProfileUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because addView is invoked on it.
    View root = inflater.inflate(R.layout.view_profile_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
