/*
 * Loads the cached timestamp for one origin from the store's cacheTimestamp.
 */
package app.session2

import app.database.migration.AudioRenderer

class ResolveAction(private val store: AudioRenderer) {
    suspend operator fun invoke(origin: String) = store.cacheTimestamp.load(origin)
}
