package app.common.async

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.caltelix.CalteLixRepository
import app.session2.SessionSyncer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tab setup after the splash: waits for the service-origin probe (at most 8 s), refreshes the tab
 * config, asks the activity to rebuild its tabs when the config changed and it is still alive,
 * then reports that setup is done.
 */
object ProbeLauncher {
    suspend fun launch(
        activity: Activity?,
        lifecycleOwner: LifecycleOwner?,
        scope: CoroutineScope?,
        tabsRepository: CalteLixRepository?,
        serviceOrigin: SessionSyncer?,
        onConfigChanged: () -> Any?,
        onDone: () -> Any?,
    ) {
        serviceOrigin?.awaitProbeWithTimeout()
        val repository = tabsRepository ?: return
        scope?.launch {
            val before = repository.currentConfig()
            repository.refreshConfig()
            val alive = activity?.isFinishing == false &&
                lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true
            // currentConfig latches the first config handed out, so a change shows only when
            // none had been handed out before the refresh.
            if (alive && repository.currentConfig() != before) onConfigChanged()
            onDone()
        }
    }
}
