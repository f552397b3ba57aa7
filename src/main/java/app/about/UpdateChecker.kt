/*
 * Starts update checks and holds the shared check flags that checkUpdateRoutine reads and clears.
 */
package app.about

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.datastore.DismissalStore
import app.queue.TaskQueue
import app.repository.ApiRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class UpdateChecker @Inject constructor(
    val repo: ApiRepository,
    val dismissStore: DismissalStore,
    val overlayScheduler: TaskQueue
) {
    val checkState = SyncFlags()

    fun checkForUpdate(activity: ComponentActivity, scope: LifecycleCoroutineScope) {
        if (checkState.cancelled || checkState.running || activity.isFinishing || activity.isDestroyed) return
        // Set before launching so a second call made before the routine finishes is rejected; the
        // routine clears it.
        checkState.running = true
        scope.launch { checkUpdateRoutine(this@UpdateChecker, activity, scope) }
    }
}
