/*
 * Binds the edit-profile screen. inflate builds R.layout.activity_edit_profile, and bind finds
 * five EditProfileRowView rows, the back ImageView and the inner epRoot LinearLayout beneath a
 * ScrollView root. epScroll is the root itself, so epScroll and getRoot() are the same object,
 * while epRoot is a separate descendant found by lookup. A failed lookup stops binding with a
 * NullPointerException naming the first absent ID in lookup order.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditProfileRowView;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditProfileRowView epAvatarRow;

  @NonNull
  public final ImageView epBack;

  @NonNull
  public final EditProfileRowView epBioRow;

  @NonNull
  public final EditProfileRowView epGenderRow;

  @NonNull
  public final EditProfileRowView epNicknameRow;

  @NonNull
  public final EditProfileRowView epRegionRow;

  /**
   * Found beneath the ScrollView root by ID, so it is a distinct view from both rootView and
   * epScroll.
   */
  @NonNull
  public final LinearLayout epRoot;

  /**
   * Same instance as rootView, assigned by cast in bind rather than looked up.
   */
  @NonNull
  public final ScrollView epScroll;

  private ActivityEditProfileBinding(@NonNull ScrollView rootView,
      @NonNull EditProfileRowView epAvatarRow, @NonNull ImageView epBack,
      @NonNull EditProfileRowView epBioRow, @NonNull EditProfileRowView epGenderRow,
      @NonNull EditProfileRowView epNicknameRow, @NonNull EditProfileRowView epRegionRow,
      @NonNull LinearLayout epRoot, @NonNull ScrollView epScroll) {
    this.rootView = rootView;
    this.epAvatarRow = epAvatarRow;
    this.epBack = epBack;
    this.epBioRow = epBioRow;
    this.epGenderRow = epGenderRow;
    this.epNicknameRow = epNicknameRow;
    this.epRegionRow = epRegionRow;
    this.epRoot = epRoot;
    this.epScroll = epScroll;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the addView below attaches the view, and inflate
    // returns the new root for bind.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // If ep_avatar_row is missing, the break fires with id still set to R.id.ep_avatar_row, and
      // the six later lookups never run.
      id = R.id.ep_avatar_row;
      EditProfileRowView epAvatarRow = ViewBindings.findChildViewById(rootView, id);
      if (epAvatarRow == null) {
        break missingId;
      }

      id = R.id.ep_back;
      ImageView epBack = ViewBindings.findChildViewById(rootView, id);
      if (epBack == null) {
        break missingId;
      }

      id = R.id.ep_bio_row;
      EditProfileRowView epBioRow = ViewBindings.findChildViewById(rootView, id);
      if (epBioRow == null) {
        break missingId;
      }

      id = R.id.ep_gender_row;
      EditProfileRowView epGenderRow = ViewBindings.findChildViewById(rootView, id);
      if (epGenderRow == null) {
        break missingId;
      }

      id = R.id.ep_nickname_row;
      EditProfileRowView epNicknameRow = ViewBindings.findChildViewById(rootView, id);
      if (epNicknameRow == null) {
        break missingId;
      }

      id = R.id.ep_region_row;
      EditProfileRowView epRegionRow = ViewBindings.findChildViewById(rootView, id);
      if (epRegionRow == null) {
        break missingId;
      }

      id = R.id.ep_root;
      // Searched like the rows, only beneath rootView, so a match can never be the ScrollView root
      // itself.
      LinearLayout epRoot = ViewBindings.findChildViewById(rootView, id);
      if (epRoot == null) {
        break missingId;
      }

      // The child search cannot return rootView, so the root supplies this field directly; the
      // cast requires the bound view to be a ScrollView.
      ScrollView epScroll = (ScrollView) rootView;

      // The root is cast again for the rootView argument, so rootView and epScroll end up holding
      // one object.
      return new ActivityEditProfileBinding((ScrollView) rootView, epAvatarRow, epBack, epBioRow,
          epGenderRow, epNicknameRow, epRegionRow, epRoot, epScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first ID that was not found, resolved to its resource name, instead of returning
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
