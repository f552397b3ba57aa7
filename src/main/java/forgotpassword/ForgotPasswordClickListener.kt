/*
 * Handles clicks for the forgot-password screen. It reads the host activity's bound inputs and
 * either calls the presenter or toggles a password field's visibility.
 */
package forgotpassword

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.forgotpassword.ForgotPasswordActivity

// [action] selects the button served: back, send code, reset, or one of the two visibility toggles.
class ForgotPasswordClickListener(private val host: ForgotPasswordActivity, private val action: Int) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (action) {
                0 -> host.finish()
                // The email is trimmed, and null text becomes an empty string, so the presenter
                // always gets a non-null value.
                1 -> host.presenter.sendCode(host.binding.emailInput.text?.toString()?.trim().orEmpty())
                // Email and code are trimmed, but both passwords are passed as typed, so leading
                // or trailing spaces stay part of them.
                2 -> host.presenter.reset(
                    email           = host.binding.emailInput.text?.toString()?.trim().orEmpty(),
                    code            = host.binding.codeInput.text?.toString()?.trim().orEmpty(),
                    newPassword     = host.binding.newPasswordInput.text?.toString().orEmpty(),
                    confirmPassword = host.binding.confirmPasswordInput.text?.toString().orEmpty()
                )
                3 -> {
                    // The flag flips before the toggle helper runs, so the field is shown in the
                    // newly stored state.
                    host.newPasswordVisible = !host.newPasswordVisible
                    ForgotPasswordActivity.togglePasswordVisibility(
                        host.binding.newPasswordInput,
                        host.binding.newPasswordToggle,
                        host.newPasswordVisible
                    )
                }
                else -> {
                    host.confirmPasswordVisible = !host.confirmPasswordVisible
                    ForgotPasswordActivity.togglePasswordVisibility(
                        host.binding.confirmPasswordInput,
                        host.binding.confirmPasswordToggle,
                        host.confirmPasswordVisible
                    )
                }
            }
        }
    }
