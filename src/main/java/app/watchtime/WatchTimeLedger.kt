/*
 * Shares state for watch-time work: a mutex, a per-title cache of furthest positions, and reads of
 * positions persisted in the preferences DataStore.
 */
package app.watchtime

import android.content.Context
import androidx.datastore.preferences.core.longPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex

class WatchTimeLedger @Inject constructor(
    @param:ApplicationContext internal val context: Context,
) {
    internal val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Held by save and sync so their read, max and write steps do not interleave with each other.
     */
    internal val mutex = Mutex()

    internal val watchTimes = ConcurrentHashMap<Long, Long>()

    suspend fun readWatchTime(titleId: Long): Long {
        val key = longPreferencesKey("watched_$titleId")
        val preferences = context.watchTimeLedgerDataStore.data.first()
        // A title never saved reads as 0.
        return preferences[key] ?: 0L
    }

}
