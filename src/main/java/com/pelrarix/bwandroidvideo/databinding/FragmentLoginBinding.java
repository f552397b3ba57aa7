/*
 * Binds the fragment_login layout, whose root is a LinearLayout rather than a FrameLayout, so
 * getRoot and the final cast in bind use LinearLayout. The seven children are two EditText inputs,
 * three TextViews and two ImageViews. Both inflate overloads lead into bind, which fills every
 * field or throws naming the first absent id.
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

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Typed LinearLayout so getRoot can return that type without a cast at the call site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView linkForgot;

  @NonNull
  public final TextView linkRegister;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final TextView submit;

  @NonNull
  public final EditText usernameInput;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView linkForgot, @NonNull TextView linkRegister,
      @NonNull EditText passwordInput, @NonNull ImageView passwordToggle, @NonNull TextView submit,
      @NonNull EditText usernameInput) {
    this.rootView = rootView;
    this.close = close;
    this.linkForgot = linkForgot;
    this.linkRegister = linkRegister;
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
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true, addView attaches the root and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Lookups follow alphabetical id order, which fixes which id is named when several are absent.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.link_forgot;
      TextView linkForgot = ViewBindings.findChildViewById(rootView, id);
      if (linkForgot == null) {
        break missingId;
      }

      id = R.id.link_register;
      TextView linkRegister = ViewBindings.findChildViewById(rootView, id);
      if (linkRegister == null) {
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

      // This is the last lookup: the inputs are checked only after submit, so a missing
      // username_input is reported only if every earlier view exists.
      id = R.id.username_input;
      EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a root of another type throws ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, close, linkForgot, linkRegister,
          passwordInput, passwordToggle, submit, usernameInput);
    }
    // id keeps the value that failed. For example, with close found and link_forgot absent, the
    // message names link_forgot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
