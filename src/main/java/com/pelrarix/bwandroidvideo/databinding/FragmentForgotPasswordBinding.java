/*
 * Exposes the fragment_forgot_password layout as a LinearLayout root plus eleven required
 * children: four EditTexts, three ImageViews, three TextViews and one LinearLayout,
 * step2Container. bind looks them up in the fixed order listed, stops at the first absent id and
 * reports it; otherwise it builds the binding with every field set. The binding only holds
 * references and sets no text, listeners or visibility. Any showing or hiding of step2Container is
 * therefore done by the code that uses these fields.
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

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * codeInput, confirmPasswordInput, emailInput and newPasswordInput are four distinct EditText
   * views, each under its own id.
   */
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText confirmPasswordInput;

  /**
   * Paired with confirmPasswordInput only by name. The binding creates no link between a toggle
   * and its input.
   */
  @NonNull
  public final ImageView confirmPasswordToggle;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final ImageView newPasswordToggle;

  @NonNull
  public final TextView sendCode;

  /**
   * Lookup by id ignores visibility, so a hidden container is still found. bind fails only if the
   * view is absent from the tree.
   */
  @NonNull
  public final LinearLayout step2Container;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView subtitle;

  /**
   * Private; only bind calls it, after all eleven lookups succeed.
   */
  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull EditText codeInput, @NonNull EditText confirmPasswordInput,
      @NonNull ImageView confirmPasswordToggle, @NonNull EditText emailInput,
      @NonNull EditText newPasswordInput, @NonNull ImageView newPasswordToggle,
      @NonNull TextView sendCode, @NonNull LinearLayout step2Container, @NonNull TextView submit,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.close = close;
    this.codeInput = codeInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.emailInput = emailInput;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordToggle = newPasswordToggle;
    this.sendCode = sendCode;
    this.step2Container = step2Container;
    this.submit = submit;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params are not generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the view by hand. attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.code_input;
      // The generic lookup result is cast to EditText on assignment. A different class under
      // code_input throws ClassCastException instead of taking the missing-id path.
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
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

      id = R.id.new_password_input;
      EditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.new_password_toggle;
      ImageView newPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordToggle == null) {
        break missingId;
      }

      id = R.id.send_code;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.step2_container;
      LinearLayout step2Container = ViewBindings.findChildViewById(rootView, id);
      if (step2Container == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // All eleven checks have passed here; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, close, codeInput,
          confirmPasswordInput, confirmPasswordToggle, emailInput, newPasswordInput,
          newPasswordToggle, sendCode, step2Container, submit, subtitle);
    }
    // Example: if only subtitle is missing, the ten earlier lookups succeed, and the message ends
    // in a name of the form package:id/subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
