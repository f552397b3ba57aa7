package sync

import java.util.concurrent.locks.ReentrantLock

/** Holds the video loop until [opened]; [aborted] releases it for good. Both change under [lock]. */
class StartGate {
    val lock = ReentrantLock()
    val condition = lock.newCondition()
    var opened = false
    var aborted = false
}
