/*
 * Suspends until the repository's fetchOk becomes non-null, polling every 100 ms. It has no
 * timeout of its own.
 */
package app.common.async

import app.caltelix.CalteLixRepository
import kotlinx.coroutines.delay

class ReadyPollCoroutine(private val manager: CalteLixRepository) {

    suspend operator fun invoke() {
        while (manager.fetchOk == null) { delay(100) }
    }
}
