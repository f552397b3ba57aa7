package summary

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.repository.MessageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import messages.MessageReadStore

/**
 * Works out the message red dot: signed in, from the unread counts of the categories; signed out,
 * from whether a broadcast is newer than the latest broadcast time already seen.
 */
class MessageSyncer(
    private val repository: MessageRepository,
    private val readStore: MessageReadStore,
) {
    /** Outlives the screens, so a sync started on leaving a screen still finishes. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The badge state, or null when the categories could not be fetched. */
    suspend fun syncBadge(loggedIn: Boolean): Boolean? = if (loggedIn) sync(this) else refresh(false)

    /**
     * Signed-out badge: true when the newest broadcast is later than the stored time. With
     * [forced] the newest time is stored at once, so the broadcasts count as seen.
     */
    suspend fun refresh(forced: Boolean): Boolean? {
        val categories = repository.fetchAll().getOrNull() ?: return null
        val latest = BroadcastTimesKt.latestBroadcastAt(categories)
        if (forced) {
            syncLatest(latest)
            return false
        }
        val seen = readStore.dataStore.data.first()[LATEST_TIME_KEY] ?: 0L
        return latest > seen
    }

    /** Stores [timestamp] as the latest broadcast time seen; the stored time only moves forward. */
    @Suppress("UNCHECKED_CAST")
    suspend fun syncLatest(timestamp: Long) {
        readStore.dataStore.edit(UpdateLatestTimeFn(timestamp, null) as suspend (MutablePreferences) -> Unit)
    }

    companion object {
        @JvmField
        val LATEST_TIME_KEY = longPreferencesKey("latest_broadcast_time")

        /** Signed-in badge: true when any category has unread messages. */
        @JvmStatic
        suspend fun sync(owner: MessageSyncer): Boolean? {
            val categories = owner.repository.fetchAll().getOrNull() ?: return null
            return categories.any { it.hasUnread }
        }
    }
}
