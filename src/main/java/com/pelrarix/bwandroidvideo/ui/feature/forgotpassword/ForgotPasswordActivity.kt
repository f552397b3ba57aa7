/*
 * A two-step password reset screen: the user first asks for a code, then submits that code with a
 * new password. Five controls each get a ForgotPasswordClickListener carrying this activity and an
 * index. The presenter is attached only between onStart and onStop and reports back through the
 * View callbacks. onCodeSent reveals the second step, and onResetSuccess closes the screen.
 */
package com.pelrarix.bwandroidvideo.ui.feature.forgotpassword

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.FragmentForgotPasswordBinding
import dagger.hilt.android.AndroidEntryPoint
import forgotpassword.ForgotPasswordClickListener
import forgotpassword.ForgotPasswordPresenter
import javax.inject.Inject
import app.network.client.showToast

@AndroidEntryPoint
class ForgotPasswordActivity : Hilt_ForgotPasswordActivity<FragmentForgotPasswordBinding>(), ForgotPasswordContract.View {

    @Inject lateinit var presenter: ForgotPasswordPresenter

    override fun initView() {
        // Each control gets its own listener instance tagged 0 to 4, and the listener decides what
        // each index does.
        binding.close.setOnClickListener(ForgotPasswordClickListener(this, 0))
        binding.sendCode.setOnClickListener(ForgotPasswordClickListener(this, 1))
        binding.submit.setOnClickListener(ForgotPasswordClickListener(this, 2))
        binding.newPasswordToggle.setOnClickListener(ForgotPasswordClickListener(this, 3))
        binding.confirmPasswordToggle.setOnClickListener(ForgotPasswordClickListener(this, 4))
    }

    /**
     * These flags track whether each password field is shown in plain text. Both start hidden, and
     * being internal lets other code in the module read and flip them.
     */
    internal var newPasswordVisible = false
    internal var confirmPasswordVisible = false

    override fun createBinding(): FragmentForgotPasswordBinding =
        FragmentForgotPasswordBinding.inflate(LayoutInflater.from(this))

    /**
     * Both loading callbacks do nothing here, and progress for the reset request is shown through
     * showSubmitting instead.
     */
    override fun showLoading() {}
    override fun hideLoading() {}

    override fun showError(message: String) {
        showMessage(R.string.hint_bad, message)
    }

    override fun onCodeSent() {
        showToast(this, R.string.code_sent)
        binding.subtitle.setText(R.string.reset_subtitle)
        binding.sendCode.visibility = View.GONE
        binding.step2Container.visibility = View.VISIBLE
        // Focus moves to the newly shown code field so the user can type the code straight away.
        binding.codeInput.requestFocus()
    }

    /**
     * While a request runs, the submit button is disabled and dimmed to half opacity, so it cannot
     * be tapped again.
     */
    override fun showSubmitting(loading: Boolean) {
        binding.submit.isEnabled = !loading
        binding.submit.alpha = if (loading) 0.5f else 1f
    }

    override fun onResetSuccess() {
        showToast(this, R.string.password_reset_success)
        finish()
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        // The presenter is detached before super.onStop, so no callback reaches an activity that
        // is no longer started.
        presenter.detach()
        super.onStop()
    }

    companion object {
        fun togglePasswordVisibility(
            field: EditText,
            toggle: ImageView,
            visible: Boolean,
        ) {
            // The caret position is saved because changing inputType can reset the selection. It
            // is restored at the end, and a negative value (no selection) is mapped to 0.
            val pos = field.selectionEnd
            field.inputType = if (visible) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            toggle.setImageResource(
                if (visible) R.drawable.ic_eye_open else R.drawable.ic_eye_closed,
            )
            field.setSelection(if (pos < 0) 0 else pos)
        }
    }
}
