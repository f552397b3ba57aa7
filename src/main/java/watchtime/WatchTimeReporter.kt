package watchtime

import flow.continuation.LoginState
import watch.WatchRepository

/** The watch-time reporter the singleton component binds: the watch repository and the login state it reports under. */
class WatchTimeReporter(
    val watchRepository: WatchRepository,
    val loginState: LoginState,
)
