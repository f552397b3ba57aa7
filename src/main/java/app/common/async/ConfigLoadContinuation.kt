/*
 * Refreshes the repository's config and then, only if fetchOk is exactly true, calls
 * updateOfflineButton(true) on the dialog from the Main dispatcher. A null or false fetchOk leaves
 * the dialog untouched, and so does an owner that is below STARTED when the Main block runs.
 */
package app.common.async

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.caltelix.CalteLixRepository
import ui.NetworkErrorDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigLoadContinuation(
    private val manager: CalteLixRepository,
    private val owner: LifecycleOwner,
    private val dialog: NetworkErrorDialog,
) {

    suspend fun run() {
        manager.refreshConfig()
        val ok = manager.fetchOk == true
        if (ok) withContext(Dispatchers.Main) { if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@withContext; dialog.updateOfflineButton(true) }
    }
}
