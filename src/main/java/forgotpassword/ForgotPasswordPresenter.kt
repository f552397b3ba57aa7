/*
 * Runs the forgot-password requests on the presenter's scope and reports each outcome to whichever
 * view is attached, dropping it if none is.
 */
package forgotpassword

import android.content.Context
import com.pelrarix.bwandroidvideo.ui.feature.forgotpassword.ForgotPasswordContract
import dagger.hilt.android.qualifiers.ApplicationContext
import app.media.helpers.AppUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.presenter.BasePresenter
import app.repository.AuthRepository
import app.repository.SignalBase

class ForgotPasswordPresenter @Inject constructor(
    private val repo: AuthRepository,
    @ApplicationContext private val appContext: Context
) : BasePresenter<ForgotPasswordContract.View>(), ForgotPasswordContract.Presenter {

    private fun notifyError(error: Throwable) {
        val signal = error as? SignalBase
        // SignalBase errors are turned into a label through AppUtils using the application
        // context. Other errors show their message, or an empty string if they have none.
        val message = if (signal != null) AppUtils.getLabel(signal, appContext) else error.message ?: ""
        attachedView?.showError(message)
    }

    override fun sendCode(email: String) {
        scope.launch {
            repo.sendForgotPasswordCode(email)
                .onSuccess { attachedView?.onCodeSent() }
                .onFailure { notifyError(it) }
        }
    }

    override fun reset(email: String, code: String, newPassword: String, confirmPassword: String) {
        attachedView?.showSubmitting(true)
        scope.launch {
            val result = repo.resetPassword(email, code, newPassword, confirmPassword)
            // The submitting state is cleared before success or failure is dispatched, so it ends
            // on both outcomes.
            attachedView?.showSubmitting(false)
            result
                .onSuccess { attachedView?.onResetSuccess() }
                .onFailure { notifyError(it) }
        }
    }
}
