/*
 * Login screen whose five controls each get a LoginClickListener built with this activity and a
 * distinct index. Its injected LoginPresenter is attached in onStart and detached in onStop. Among
 * the LoginContract.View methods, showSubmitting dims the submit button, showError shows a generic
 * error message with the detail, and onLoginSuccess shows a toast and closes the screen;
 * showLoading and hideLoading do nothing.
 */
package com.pelrarix.bwandroidvideo.ui.feature.login

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.di.login.LoginClickListener
import app.di.login.LoginPresenter
import app.network.client.showToast
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.FragmentLoginBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<FragmentLoginBinding>(), LoginContract.View {

    @Inject lateinit var presenter: LoginPresenter

    var submitting = false

    override fun createBinding(): FragmentLoginBinding = FragmentLoginBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.close.setOnClickListener(LoginClickListener(this, 0))
        binding.submit.setOnClickListener(LoginClickListener(this, 1))
        binding.linkForgot.setOnClickListener(LoginClickListener(this, 2))
        binding.linkRegister.setOnClickListener(LoginClickListener(this, 3))
        binding.passwordToggle.setOnClickListener(LoginClickListener(this, 4))
    }

    /**
     * Attach and detach are paired with start and stop, so each start attaches once and each stop
     * detaches before the screen stops.
     */
    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun showLoading() = Unit
    override fun hideLoading() = Unit

    override fun showSubmitting(loading: Boolean) {
        // A disabled button ignores taps, so repeat submits stay blocked until
        // showSubmitting(false) is called.
        binding.submit.isEnabled = !loading
        binding.submit.alpha = if (loading) 0.5f else 1f
    }

    override fun showError(message: String) {
        showMessage(R.string.yg_err_generic, message)
    }

    override fun onLoginSuccess() {
        showToast(R.string.yg_login_success)
        finish()
    }

    companion object {
        fun createLoginIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)
    }
}
