package login

import app.repository.ShareReportContinuation
import app.repository.SourceRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginSyncAction(private val controller: LoginController) {
    suspend fun run() {
        if (!controller.loginState.check()) return
        // Requires repo to be a SourceRepositoryImpl; any other implementation throws
        // ClassCastException here.
        withContext(Dispatchers.IO, ShareReportContinuation(controller.repo as SourceRepositoryImpl))
    }
}
