package app.watchtime

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import watch.WatchRepositoryImpl

/** Reports the seconds watched of a title to the server (watch heartbeat), on its own scope. */
class TitleSearchCache @Inject constructor(
    val repository: WatchRepositoryImpl,
) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
