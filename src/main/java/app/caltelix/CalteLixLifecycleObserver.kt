/*
 * Refreshes the tab configuration in the background whenever the owner starts, at most once every
 * five minutes, using the repository's shared throttle clock and timestamp.
 */
package app.caltelix

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** 在 [onStart] 时按节流间隔后台刷新底部 Tab 配置。 */
class CalteLixLifecycleObserver @Inject constructor(
    val manager: CalteLixRepository
) : DefaultLifecycleObserver {

    var registered: Boolean = false

    /**
     * SupervisorJob keeps one failed refresh from cancelling later launches.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onStart(owner: LifecycleOwner) {
        scope.launch {
            val throttle = manager.refreshThrottle
            // 距上次刷新不足 5 分钟时跳过
            val due = synchronized(throttle) {
                val now = throttle.clock()
                val last = throttle.lastRefreshAt
                if (last == null || now - last >= 300_000L) {
                    // The timestamp is set before refreshing, so a failed refresh still waits out
                    // the interval.
                    throttle.lastRefreshAt = now
                    true
                } else {
                    false
                }
            }
            if (due) manager.refreshConfig()
        }
    }
}
