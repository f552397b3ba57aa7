/*
 * Handles one click on the login screen, choosing the action from the type code given at
 * construction. It can close the screen, send the credentials to the activity's presenter, open
 * the forgot-password or register screen, or switch password visibility.
 */
package app.di.login

import android.content.Intent
import android.text.InputType
import android.view.View
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.forgotpassword.ForgotPasswordActivity
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import com.pelrarix.bwandroidvideo.ui.feature.register.RegisterActivity

class LoginClickListener(private val activity: LoginActivity, private val type: Int): View.OnClickListener {
    override fun onClick(view: View) {
        // 0: 返回, 1: 登录, 2: 忘记密码, 3: 注册, 其他: 切换密码可见
        when (type) {
            0 -> activity.finish()

            1 -> {
                // The username is trimmed but the password is sent as typed; null text becomes an
                // empty string.
                activity.presenter.login(
                    activity.binding.usernameInput.text?.toString()?.trim().orEmpty(),
                    activity.binding.passwordInput.text?.toString().orEmpty()
                )
            }

            2 -> {
                activity.startActivity(Intent(activity, ForgotPasswordActivity::class.java))
            }

            3 -> {
                activity.startActivity(Intent(activity, RegisterActivity::class.java))
            }

            else -> {
                // In this branch activity.submitting holds whether the password is visible; each
                // click flips it, and the input type and the icon follow it.
                activity.submitting = !activity.submitting
                val binding = activity.binding
                // Read before inputType changes and written back after it. The value is -1 when
                // there is no selection, hence the clamp to 0.
                val cursor = binding.passwordInput.selectionEnd
                binding.passwordInput.inputType = if (activity.submitting) {
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                binding.passwordToggle.setImageResource(
                    if (activity.submitting) R.drawable.ic_visibility_off else R.drawable.ic_visibility
                )
                binding.passwordInput.setSelection(cursor.coerceAtLeast(0))
            }
        }
    }
}
