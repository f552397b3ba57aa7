/*
 * Reports sharing to the source repository on the IO dispatcher, but only after the login check
 * passes.
 */
package login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginSyncAction(private val controller: LoginController) {
    suspend fun run() {
        if (!controller.loginState.checkLogin()) return
        // Runs on the repository's implementation (app.repository.SourceRepositoryImpl).
        withContext(Dispatchers.IO) { controller.repo.reportShare() }
    }
}
