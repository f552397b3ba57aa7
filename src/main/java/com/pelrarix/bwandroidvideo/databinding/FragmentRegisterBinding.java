/*
 * Exposes the views of the fragment_register layout as final fields: five EditTexts, three
 * ImageViews and two TextViews under a LinearLayout root. Callers get an instance either from
 * inflate, which creates the tree from the layout resource, or from bind on an existing tree. Both
 * paths go through bind, so every instance has all ten fields set. bind checks the ids one at a
 * time in a fixed order and reports the first one it cannot find as an exception, so no partly
 * bound object is ever returned.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final ImageView confirmPasswordToggle;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText inviteCodeInput;

  @NonNull
  public final TextView linkLogin;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView passwordToggle;

  /**
   * A view of a class that is not a TextView under the submit id fails with ClassCastException at
   * the assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final TextView submit;

  @NonNull
  public final EditText usernameInput;

  private FragmentRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull EditText confirmPasswordInput, @NonNull ImageView confirmPasswordToggle,
      @NonNull EditText emailInput, @NonNull EditText inviteCodeInput, @NonNull TextView linkLogin,
      @NonNull EditText passwordInput, @NonNull ImageView passwordToggle, @NonNull TextView submit,
      @NonNull EditText usernameInput) {
    this.rootView = rootView;
    this.close = close;
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.emailInput = emailInput;
    this.inviteCodeInput = inviteCodeInput;
    this.linkLogin = linkLogin;
    this.passwordInput = passwordInput;
    this.passwordToggle = passwordToggle;
    this.submit = submit;
    this.usernameInput = usernameInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false gives the root layout params from parent, with
    // attaching left to the explicit addView; a true attachToParent therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each check sets id first, so on a break id names the missing view: if close is found but
    // confirm_password_input is not, the message names confirm_password_input and the remaining
    // eight ids are never searched.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.confirm_password_toggle;
      ImageView confirmPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordToggle == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.invite_code_input;
      EditText inviteCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeInput == null) {
        break missingId;
      }

      id = R.id.link_login;
      TextView linkLogin = ViewBindings.findChildViewById(rootView, id);
      if (linkLogin == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_toggle;
      ImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.username_input;
      EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // All ten lookups succeeded, so every constructor argument is non-null, matching the field
      // annotations.
      return new FragmentRegisterBinding((LinearLayout) rootView, close, confirmPasswordInput,
          confirmPasswordToggle, emailInput, inviteCodeInput, linkLogin, passwordInput,
          passwordToggle, submit, usernameInput);
    }
    // Runs only after a break, when id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
