/*
 * Loads a named config through the owner under its mutex, skipping calls made before a back-off
 * point set by failures.
 */
package app.ad

import kotlinx.coroutines.sync.withLock

internal class RateLimitedFetch(
    val owner: AdConfigLoader,
    val configName: String,
) {

    suspend fun fetch() {
        owner.mutex.withLock {
            val v = owner.clock()
            if (v < owner.nextAllowed) return
            val result = owner.loadConfig(configName)
            if (result.isFailure) {
                // A failure at clock 1000 sets nextAllowed to 61000; a success leaves it
                // unchanged.
                owner.nextAllowed = owner.clock() + 60_000L
                return
            }
        }
    }

}
