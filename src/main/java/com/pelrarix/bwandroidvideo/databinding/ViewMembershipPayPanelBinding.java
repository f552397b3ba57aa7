/*
 * Binds the membership payment panel, eight required views covering the agreement row with its
 * prefix text, link and custom check view, the balance and reduced-amount texts, and a FrameLayout
 * pay button with its label. inflate adds these views into a caller-supplied parent and binds that
 * parent as the root. bind resolves the eight IDs one after another in alphabetical order of field
 * name. It stops at the first missing one and throws with that ID's resource name, so a binding
 * exists only when all eight views are present.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.membership.views.MembershipCheckView;

public final class ViewMembershipPayPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView payAgreementLink;

  @NonNull
  public final TextView payAgreementPrefix;

  @NonNull
  public final LinearLayout payAgreementRow;

  @NonNull
  public final TextView payBalance;

  @NonNull
  public final FrameLayout payButton;

  @NonNull
  public final TextView payButtonText;

  @NonNull
  public final MembershipCheckView payCheckbox;

  @NonNull
  public final TextView payReduced;

  private ViewMembershipPayPanelBinding(@NonNull View rootView,
      @NonNull TextView payAgreementLink, @NonNull TextView payAgreementPrefix,
      @NonNull LinearLayout payAgreementRow, @NonNull TextView payBalance,
      @NonNull FrameLayout payButton, @NonNull TextView payButtonText,
      @NonNull MembershipCheckView payCheckbox, @NonNull TextView payReduced) {
    this.rootView = rootView;
    this.payAgreementLink = payAgreementLink;
    this.payAgreementPrefix = payAgreementPrefix;
    this.payAgreementRow = payAgreementRow;
    this.payBalance = payBalance;
    this.payButton = payButton;
    this.payButtonText = payButtonText;
    this.payCheckbox = payCheckbox;
    this.payReduced = payReduced;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMembershipPayPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked even though it is annotated non-null, because the annotation is not
    // enforced. A null parent would leave nothing to inflate into or to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the panel's views to parent, which is why parent, not a newly created view, is what
    // bind gets next.
    inflater.inflate(R.layout.view_membership_pay_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMembershipPayPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step writes id before looking it up, so the code after the block knows which ID
    // failed. With eight checks in sequence, a layout missing several views reports only the
    // earliest in this order.
    missingId: {
      id = R.id.pay_agreement_link;
      TextView payAgreementLink = ViewBindings.findChildViewById(rootView, id);
      if (payAgreementLink == null) {
        break missingId;
      }

      id = R.id.pay_agreement_prefix;
      TextView payAgreementPrefix = ViewBindings.findChildViewById(rootView, id);
      if (payAgreementPrefix == null) {
        break missingId;
      }

      id = R.id.pay_agreement_row;
      LinearLayout payAgreementRow = ViewBindings.findChildViewById(rootView, id);
      if (payAgreementRow == null) {
        break missingId;
      }

      id = R.id.pay_balance;
      TextView payBalance = ViewBindings.findChildViewById(rootView, id);
      if (payBalance == null) {
        break missingId;
      }

      id = R.id.pay_button;
      // The pay button is held as a FrameLayout, separate from its text label, so the lookup fails
      // if the view with this ID has a different type in the layout.
      FrameLayout payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pay_button_text;
      TextView payButtonText = ViewBindings.findChildViewById(rootView, id);
      if (payButtonText == null) {
        break missingId;
      }

      id = R.id.pay_checkbox;
      // MembershipCheckView is a custom view type. The lookup's generic result is assigned to it
      // without an explicit cast.
      MembershipCheckView payCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (payCheckbox == null) {
        break missingId;
      }

      id = R.id.pay_reduced;
      TextView payReduced = ViewBindings.findChildViewById(rootView, id);
      if (payReduced == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned non-null, which keeps the non-null field
      // annotations true.
      return new ViewMembershipPayPanelBinding(rootView, payAgreementLink, payAgreementPrefix,
          payAgreementRow, payBalance, payButton, payButtonText, payCheckbox, payReduced);
    }
    // Converts the failing integer ID into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
