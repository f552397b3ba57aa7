/*
 * One listener class serves several register-screen views, and the mode fixed at construction
 * picks the action for every click. Submitting reads the form fields from the activity's binding
 * and passes them to the presenter. The visibility toggles flip a flag kept on the activity, then
 * pass the new value to the activity's shared helper, so the stored flag and the shown state stay
 * in step.
 */
package app.di.register

import android.view.View
import com.pelrarix.bwandroidvideo.databinding.FragmentRegisterBinding
import com.pelrarix.bwandroidvideo.ui.feature.register.RegisterActivity

/**
 * Click handling for the register screen: modes 0 and 2 close the screen, 1 submits the form,
 * 3 toggles the password visibility and any other mode toggles the confirm password visibility.
 */
internal class RegisterClickListener(
    private val activity: RegisterActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> activity.finish()
            1 -> {
                val binding = activity.binding as FragmentRegisterBinding
                // Username, email and invite code are trimmed, but both passwords are sent exactly
                // as typed, so surrounding spaces count; null text becomes an empty string.
                val inviteCode = binding.inviteCodeInput.text?.toString()?.trim() ?: ""
                activity.presenter.register(
                    username = binding.usernameInput.text?.toString()?.trim() ?: "",
                    password = binding.passwordInput.text?.toString() ?: "",
                    confirmPassword = binding.confirmPasswordInput.text?.toString() ?: "",
                    email = binding.emailInput.text?.toString()?.trim() ?: "",
                    inviteCode = inviteCode,
                )
            }
            2 -> activity.finish()
            3 -> {
                val binding = activity.binding as FragmentRegisterBinding
                // The flag is flipped before the helper call so the helper gets the new state;
                // false becomes true and the password is shown.
                activity.passwordVisible = !activity.passwordVisible
                RegisterActivity.togglePasswordVisibility(
                    editText = binding.passwordInput,
                    toggle = binding.passwordToggle,
                    visible = activity.passwordVisible,
                )
            }
            else -> {
                val binding = activity.binding as FragmentRegisterBinding
                activity.confirmPasswordVisible = !activity.confirmPasswordVisible
                RegisterActivity.togglePasswordVisibility(
                    editText = binding.confirmPasswordInput,
                    toggle = binding.confirmPasswordToggle,
                    visible = activity.confirmPasswordVisible,
                )
            }
        }
    }
}
