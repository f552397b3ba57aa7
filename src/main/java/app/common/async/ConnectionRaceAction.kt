/*
 * A no-argument callback that, on each invoke, launches a new ConfigLoadContinuation run on
 * Dispatchers.IO in the given scope. Nothing here merges repeated invocations, so each one starts
 * its own run.
 */
package app.common.async

import androidx.lifecycle.LifecycleOwner
import app.caltelix.CalteLixRepository
import ui.NetworkErrorDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnectionRaceAction(
    private val scope: CoroutineScope,
    private val manager: CalteLixRepository,
    private val owner: LifecycleOwner,
    private val dialog: NetworkErrorDialog,
) : () -> Unit {

    override fun invoke() {
        // The work runs on IO, and ConfigLoadContinuation moves to Main only for the dialog call.
        scope.launch(Dispatchers.IO) {
            ConfigLoadContinuation(manager, owner, dialog).run()
        }
    }
}
