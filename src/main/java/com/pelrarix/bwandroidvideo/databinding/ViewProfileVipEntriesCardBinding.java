/*
 * Binds a FrameLayout card whose single child is the shared membership entries block, exposed as a
 * ViewProfileMembershipEntriesBinding. bind finds that child, binds it with the entries binding
 * and wraps the result. The inflate overloads create the card layout first and then call bind.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

@SuppressWarnings("CanBeFinal")
public final class ViewProfileVipEntriesCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewProfileMembershipEntriesBinding entries;

  private ViewProfileVipEntriesCardBinding(@NonNull FrameLayout rootView,
      @NonNull ViewProfileMembershipEntriesBinding entries) {
    this.rootView = rootView;
    this.entries = entries;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileVipEntriesCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one lookup, a missing entries view always yields an exception naming R.id.entries.
    // Views missing inside the entries block are reported by
    // ViewProfileMembershipEntriesBinding.bind instead.
    missingId: {
      id = R.id.entries;
      View entries = ViewBindings.findChildViewById(rootView, id);
      if (entries == null) {
        break missingId;
      }
      ViewProfileMembershipEntriesBinding binding_entries = ViewProfileMembershipEntriesBinding.bind(entries);

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewProfileVipEntriesCardBinding((FrameLayout) rootView, binding_entries);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewProfileVipEntriesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileVipEntriesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; with false the caller adds getRoot() itself.
    View root = inflater.inflate(R.layout.view_profile_vip_entries_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
