/*
 * Reports presence from lifecycle callbacks: online on start and offline on stop, each in a
 * coroutine launched on its own IO scope.
 */
package app.device

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.coroutines.continuations.PresenceReporter
import flow.continuation.LoginState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginLifecycleObserver @Inject constructor(
    val repo: PresenceReporter,
    val loginState: LoginState,
) : DefaultLifecycleObserver {

    var preOnActive = false
    /**
     * SupervisorJob keeps one failed report from cancelling the scope, so later reports still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onStart(owner: LifecycleOwner) {
        // Returns at once, and start and stop reports run concurrently, so a quick stop may finish
        // before this report.
        scope.launch {
            withContext(Dispatchers.IO) {
                // 调用阻塞 I/O 逻辑
                repo.reportOnline()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        scope.launch {
            withContext(Dispatchers.IO) {
                // 调用阻塞 I/O 逻辑
                repo.reportOffline()
            }
        }
    }
}
