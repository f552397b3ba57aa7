/*
 * Binds four required views of the invite-rules layout (a chevron image and the content, header
 * and list containers) to typed final fields. inflate adds the layout's views directly into a
 * caller-supplied parent and then binds that parent, so the parent becomes the binding's root.
 * bind can also run alone on an existing view tree. It looks up each ID in a fixed order and
 * throws on the first one it cannot find.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewInviteRulesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView inviteRulesChevron;

  @NonNull
  public final LinearLayout inviteRulesContent;

  @NonNull
  public final LinearLayout inviteRulesHeader;

  @NonNull
  public final LinearLayout inviteRulesList;

  private ViewInviteRulesBinding(@NonNull View rootView, @NonNull ImageView inviteRulesChevron,
      @NonNull LinearLayout inviteRulesContent, @NonNull LinearLayout inviteRulesHeader,
      @NonNull LinearLayout inviteRulesList) {
    this.rootView = rootView;
    this.inviteRulesChevron = inviteRulesChevron;
    this.inviteRulesContent = inviteRulesContent;
    this.inviteRulesHeader = inviteRulesHeader;
    this.inviteRulesList = inviteRulesList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteRulesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but that is not enforced at run time. A null parent is
    // rejected here because the views are added into it and it is then used as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new views to parent. That is why bind receives parent
    // itself, and getRoot later returns that same parent.
    inflater.inflate(R.layout.view_invite_rules, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInviteRulesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so when a lookup returns null the break leaves id holding
    // that view's ID. Lookups search the descendants of rootView, and the first missing view in
    // this order is the one reported.
    missingId: {
      id = R.id.invite_rules_chevron;
      ImageView inviteRulesChevron = ViewBindings.findChildViewById(rootView, id);
      if (inviteRulesChevron == null) {
        break missingId;
      }

      id = R.id.invite_rules_content;
      LinearLayout inviteRulesContent = ViewBindings.findChildViewById(rootView, id);
      if (inviteRulesContent == null) {
        break missingId;
      }

      id = R.id.invite_rules_header;
      LinearLayout inviteRulesHeader = ViewBindings.findChildViewById(rootView, id);
      if (inviteRulesHeader == null) {
        break missingId;
      }

      id = R.id.invite_rules_list;
      LinearLayout inviteRulesList = ViewBindings.findChildViewById(rootView, id);
      if (inviteRulesList == null) {
        break missingId;
      }

      return new ViewInviteRulesBinding(rootView, inviteRulesChevron, inviteRulesContent,
          inviteRulesHeader, inviteRulesList);
    }
    // Converts the numeric ID to its resource name so the exception names the missing view instead
    // of giving an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
