/*
 * Lifecycle observer that, on destroy, unregisters the watcher's network callback, dismisses the
 * dialog and then removes itself from the lifecycle.
 */
package app.common.async

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.DispatchHolder
import ui.NetworkErrorDialog

class LifecycleCleanupObserver(
    private val watcher: DispatchHolder,
    private val dialog: NetworkErrorDialog,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // runCatching keeps a failing dismiss from skipping removeObserver.
        watcher.unregisterNetwork(); runCatching { dialog.dismiss() }
        owner.lifecycle.removeObserver(this)
    }
}
