/*
 * Injected holder of the source repository and login state, with an IO scope whose SupervisorJob
 * keeps a failed child from cancelling sibling jobs.
 */
package login

import app.source.SourceRepository
import flow.continuation.LoginState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class LoginController @Inject constructor(
    @JvmField val repo: SourceRepository,
    @JvmField val loginState: LoginState,
) {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
