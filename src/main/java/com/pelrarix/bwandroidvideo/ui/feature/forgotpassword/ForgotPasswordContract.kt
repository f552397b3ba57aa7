/*
 * Declares the two-way contract for the password reset flow: sendCode starts it, reset sends the
 * code with the new password entered twice, and results return through the View callbacks.
 */
package com.pelrarix.bwandroidvideo.ui.feature.forgotpassword

import app.ui.presenter.BaseView

interface ForgotPasswordContract {

    interface View : BaseView {

        fun showLoading()

        fun hideLoading()

        fun showError(message: String)

        fun onCodeSent()

        fun showSubmitting(loading: Boolean)

        fun onResetSuccess()

    }

    interface Presenter {

        fun sendCode(email: String)

        fun reset(email: String, code: String, newPassword: String, confirmPassword: String)

    }
}
