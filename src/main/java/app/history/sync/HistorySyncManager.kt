/*
 * Coordinates history sync for the signed-in user, keyed as "user:" plus the user id. Each time
 * the user flow emits a non-null id, entries under the anonymous key are reconciled into that
 * user's key. Pending uploads and deletes are then pushed, the server history is pulled, and title
 * history is synced when rule mode is on. The other entry points push pending work for the current
 * user on the same background scope.
 */
package app.history.sync

import app.datastore.UserPrefsStore
import app.rulemode.RuleModeGate
import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryDao
import com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class HistorySyncManager @Inject constructor(
    val session: UserPrefsStore,
    private val playbackDao: PlaybackHistoryDao,
    private val pendingOps: PendingOpsStore,
    private val uploadCoordinator: HistoryUploader,
    val pullCoordinator: HistorySyncer,
    private val deleteCoordinator: PlaybackHistoryStore,
    val externalSource: RuleModeGate,
    val titleHistory: TitleHistoryStore
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // The collection lasts as long as this object, and each sync failure is swallowed so that
        // later ids are still handled.
        scope.launch {
            session.quaternaryUserFlow
                .filterNotNull()
                .collect { userId ->
                    runCatching { syncForUserId(userId as Long) }
                }
        }
    }

    suspend fun resolveUserKey(): String? {
        // Reads only the first value, so the key reflects the user at call time. It is null when
        // that value is null or the flow ends empty.
        val userId = session.quaternaryUserFlow.firstOrNull() ?: return null
        return "user:$userId"
    }

    suspend fun runSync(key: String) {
        // Uploading is skipped while a delete-all is pending for the key.
        val skipUpload = pendingOps.getDeleteAll(key)
        if (!skipUpload) {
            uploadCoordinator.uploadPending(key)
        }
        // Pending deletes are sent whether or not the upload was skipped.
        deleteCoordinator.deleteHistory(key)
    }

    /** Pulls the server's history, then runs [exec] on the main thread. */
    fun scheduleSync(exec: () -> Unit) {
        scope.launch { SyncRunBlock(this@HistorySyncManager, exec)() }
    }

    fun flushPending() {
        scope.launch {
            val key = resolveUserKey() ?: return@launch
            runCatching { runSync(key) }
        }
    }

    suspend fun syncTitleHistory() {
        // A failure here is swallowed, so the title sync below still runs.
        runCatching {
            val userKey = resolveUserKey()
            if (userKey != null) {
                runSync(userKey)
            }
        }

        if (!externalSource.isRuleModeEnabled()) return
        runCatching { titleHistory.syncHistory(false) }
    }

    /**
     * Any throw stops the remaining steps and is swallowed by the collector in init.
     */
    private suspend fun syncForUserId(userId: Long) {
        val key = "user:$userId"
        // Runs before runSync, so the push already includes entries reconciled from the anonymous
        // key.
        HistoryReconciler.primary.reconcileHistory(playbackDao, ANON_USER_KEY, key)
        runSync(key)
        // Pulls only after the push, so local uploads and deletes reach the server before its
        // history is read back.
        pullCoordinator.sync(key)
        if (!externalSource.isRuleModeEnabled()) return
        titleHistory.syncHistory(true)
    }

    companion object {
        private const val ANON_USER_KEY = "anon"

        /** [syncForUserId] in the static form its suspension frame re-enters. */
        @JvmStatic
        suspend fun syncForUserId(manager: HistorySyncManager, userId: Long) = manager.syncForUserId(userId)
    }
}
