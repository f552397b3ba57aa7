/*
 * Saves each channel item's progress, ignoring failures, until the channel closes.
 */
package app.history.sync

internal suspend fun lockedSync(coordinator: HistorySyncCoordinator) {
    for (item in coordinator.channel) {
        runCatching { coordinator.repo.saveProgress(item) }
    }
}
