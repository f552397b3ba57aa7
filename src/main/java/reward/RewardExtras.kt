package reward

import app.datastore.UserPrefsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * What rewarded ads send along for the server's reward check: the signed-in user's id, kept
 * current from the session store (its user-id flow, index 3).
 */
class RewardExtras(sessionStore: UserPrefsStore) {

    /** The signed-in user's id under the name its reader uses; null while unknown or signed out. */
    @Volatile
    var timestampMs: Long? = null
        private set

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            sessionStore.quaternaryUserFlow.collect { timestampMs = it as Long? }
        }
    }
}
