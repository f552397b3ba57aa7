/*
 * Suspends while the observer's reporter runs activatePresence on the IO dispatcher.
 */
package app.device

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun observer(
    observer: LoginLifecycleObserver
) {
    withContext(Dispatchers.IO) {
        observer.repo.activatePresence()
    }
}
