package watchtime

import flow.continuation.LoginState
import watch.HeartbeatSender
import watch.WatchRepository
import watch.WatchRepositoryImpl

/** The watch-time reporter the singleton component binds: the watch repository and the login state it reports under. */
class WatchTimeReporter(
    val watchRepository: WatchRepository,
    val loginState: LoginState,
) {
    /**
     * Sends [seconds] watched of [videoId] as one watch heartbeat. Only a signed-in user's time is
     * sent; false when nothing was sent or the server did not take it.
     */
    suspend fun report(videoId: Long, seconds: Int): Boolean =
        videoId > 0L && seconds >= 1 && loginState.isLoggedIn() &&
            HeartbeatSender(watchRepository as WatchRepositoryImpl, videoId, seconds).send()
}
