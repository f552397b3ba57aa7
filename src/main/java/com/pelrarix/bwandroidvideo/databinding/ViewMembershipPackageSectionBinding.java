/*
 * Binds the membership package section, a RecyclerView list and a note TextView, to typed fields.
 * inflate puts the section's views into the caller's parent and binds that parent, so the parent
 * is both container and root. bind requires both views and throws, naming the first absent ID, if
 * either lookup returns null.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewMembershipPackageSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView packageList;

  @NonNull
  public final TextView packageNote;

  private ViewMembershipPackageSectionBinding(@NonNull View rootView,
      @NonNull RecyclerView packageList, @NonNull TextView packageNote) {
    this.rootView = rootView;
    this.packageList = packageList;
    this.packageNote = packageNote;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMembershipPackageSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly since the non-null annotation has no run-time effect. Both the
    // inflate target and the bound root depend on parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_membership_package_section, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMembershipPackageSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The list is looked up before the note, so when both are absent the error names the list.
    missingId: {
      id = R.id.package_list;
      RecyclerView packageList = ViewBindings.findChildViewById(rootView, id);
      if (packageList == null) {
        break missingId;
      }

      id = R.id.package_note;
      TextView packageNote = ViewBindings.findChildViewById(rootView, id);
      if (packageNote == null) {
        break missingId;
      }

      // Both lookups succeeded by this point, so every field of the binding is non-null as
      // annotated.
      return new ViewMembershipPackageSectionBinding(rootView, packageList, packageNote);
    }
    // getResourceName gives the ID's readable name for the message. Without it the exception would
    // carry only an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
