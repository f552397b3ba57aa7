/*
 * Registration screen that collects the account fields, passes button taps to
 * RegisterClickListener and shows what the presenter reports back. The presenter is attached in
 * onStart and detached in onStop. On the first window focus, any invite code found on the
 * clipboard is handed to it. The presenter can respond by prefilling the invite field, offering a
 * confirm dialog whose choice returns through InviteDecisionAction, or showing a custom toast. On
 * success the screen finishes with RESULT_OK and no data.
 */
package com.pelrarix.bwandroidvideo.ui.feature.register

import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.FragmentRegisterBinding
import app.confirm.ConfirmDialog
import app.confirm.ConfirmSpec
import dagger.hilt.android.AndroidEntryPoint
import app.common.helpers.Helpers
import javax.inject.Inject
import app.di.register.InviteDecisionAction
import app.di.register.RegisterClickListener
import app.di.register.RegisterPresenter
import app.support.AppHelpers
import toast.showToast

/**
 * 注册页 Activity，负责绑定输入框和按钮事件，并展示注册结果与邀请码相关提示。
 */
@AndroidEntryPoint
class RegisterActivity : Hilt_RegisterActivity<FragmentRegisterBinding>(), RegisterContract.View {
    companion object {
        /**
         * 切换密码框的明文/密文显示并更新图标，同时保持光标位置。
         */
        @JvmStatic
        fun togglePasswordVisibility(editText: EditText, toggle: ImageView, visible: Boolean) {
            // The cursor end is read before inputType changes and restored afterwards; a negative
            // value, meaning no selection, is clamped to 0.
            val selectionEnd = editText.selectionEnd
            editText.inputType = if (visible) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            toggle.setImageResource(if (visible) 2131231609 else 2131231608)
            editText.setSelection(if (selectionEnd < 0) 0 else selectionEnd)
        }
    }

    @Inject
    lateinit var presenter: RegisterPresenter
    /**
     * Visibility flags for the two password fields; both start hidden.
     */
    var passwordVisible = false
    var confirmPasswordVisible = false
    var clipboardChecked = false
    var suggestionDialog: ConfirmDialog? = null

    override fun createBinding(): FragmentRegisterBinding = FragmentRegisterBinding.inflate(LayoutInflater.from(this))
    override fun initView() {
        // All five buttons share one listener type and are told apart by their integer, 0 to 4.
        requireBinding().close.setOnClickListener(RegisterClickListener(this, 0))
        // The filters run in order, so pasting "abc1234" is cut to six characters and then
        // upper-cased to "ABC123".
        requireBinding().inviteCodeInput.filters = arrayOf(InputFilter.LengthFilter(6), InputFilter.AllCaps())
        requireBinding().submit.setOnClickListener(RegisterClickListener(this, 1))
        requireBinding().linkLogin.setOnClickListener(RegisterClickListener(this, 2))
        requireBinding().passwordToggle.setOnClickListener(RegisterClickListener(this, 3))
        requireBinding().confirmPasswordToggle.setOnClickListener(RegisterClickListener(this, 4))
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun onDestroy() {
        // Dismissing here keeps the suggestion dialog from outliving the Activity.
        suggestionDialog?.dismiss()
        suggestionDialog = null
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 仅在首次获得焦点时检查一次剪贴板中的邀请码。
        if (hasFocus && !clipboardChecked) {
            clipboardChecked = true
            val code = AppHelpers.getClipboardInviteCode(this)
            // If the clipboard holds no invite code, the presenter is not called.
            if (code != null) {
                presenter.onClipboardInviteCode(code)
            }
        }
    }

    override fun showLoading() = Unit
    override fun prefillInviteCode(code: String) {
        // A code the user has already typed is never overwritten.
        if (requireBinding().inviteCodeInput.text.isNullOrEmpty()) {
            requireBinding().inviteCodeInput.setText(code)
        }
    }

    override fun showSuggestedInviteBind(code: String) {
        // Any earlier suggestion is closed first, so at most one dialog is shown; confirm and
        // cancel reach InviteDecisionAction with 0 and 1 respectively.
        suggestionDialog?.dismiss()
        val spec = ConfirmSpec(
            title = getString(R.string.label_invite_suggest_title),
            message = getString(R.string.label_invite_suggest_message, code),
            confirmText = getString(R.string.label_invite_suggest_confirm),
            cancelText = getString(R.string.label_invite_suggest_cancel),
            onConfirm = InviteDecisionAction(this, code, 0),
            onCancel = InviteDecisionAction(this, code, 1),
        )
        val dialog = ConfirmDialog(this, spec)
        dialog.show()
        suggestionDialog = dialog
    }
    override fun showInviteBindMessage(message: String) {
        // The toast uses a custom layout and is shown at bottom center, raised by the toast offset
        // dimension.
        val view = LayoutInflater.from(this).inflate(R.layout.toast_invite_bind, null, false)
        view.findViewById<TextView>(R.id.inviteBindText).text = message
        val bottomOffset = resources.getDimensionPixelOffset(R.dimen.spacing_toast_bottom_offset)
        val toast = Toast(applicationContext).apply { this.view = view }
        Helpers.showToast(toast, 0, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, bottomOffset)
    }
    override fun hideLoading() = Unit
    override fun showError(message: String) { showMessage(R.string.label_register_failed, message) }
    override fun showSubmitting(loading: Boolean) {
        // Disabling the button and dimming it to half opacity blocks repeat submissions while a
        // request runs.
        requireBinding().submit.isEnabled = !loading
        requireBinding().submit.alpha = if (loading) 0.5F else 1F
    }
    override fun onRegisterSuccess() {
        this.showToast(R.string.label_register_success)
        setResult(RESULT_OK)
        finish()
    }

}
