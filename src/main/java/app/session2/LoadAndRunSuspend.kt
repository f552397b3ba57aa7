/*
 * Syncs just the given key, then calls onDone; onDone is skipped if syncOrigins throws.
 */
package app.session2

internal class LoadAndRunSuspend(private val owner: SessionSyncer, private val onDone: () -> Any?) : suspend (String) -> Unit {

    override suspend operator fun invoke(key: String) {
        owner.syncOrigins(listOf(key))
        onDone()
    }
}
