/*
 * Sends the username and password to AuthRepository in a coroutine and reports the outcome to the
 * login view. The submitting indicator is shown before the request and hidden once it returns,
 * then either success is signalled or an error message is shown.
 */
package app.di.login

import android.content.Context
import app.media.helpers.AppUtils
import app.repository.AuthRepository
import app.repository.SignalBase
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginContract
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

class LoginPresenter @Inject constructor(
    private val repository: AuthRepository,
    @ApplicationContext private val context: Context
) : BasePresenter<LoginContract.View>(), LoginContract.Presenter {

    override fun login(username: String, password: String) {
        view?.showSubmitting(true)
        scope.launch {
            val result = repository.login(username, password)
            view?.showSubmitting(false)
            if (result.isSuccess) {
                view?.onLoginSuccess()
            }
            // SignalBase failures become a label through AppUtils.getLabel with the application
            // context; other errors show their message, or an empty string if there is none.
            result.exceptionOrNull()?.let { e: Throwable ->
                view?.showError(if (e is SignalBase) AppUtils.getLabel(e, context) else e.message.orEmpty())
            }
        }
    }

}
