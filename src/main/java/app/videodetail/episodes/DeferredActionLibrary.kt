package app.videodetail.episodes

import app.eventclient.EventStoreClient
import app.eventstore.EventStore

/**
 * Kind 12 of [DeferredAction]'s R8 lambda group: datatransport-runtime's work initializer lambda,
 * which enqueues its inner lambda into the library's event store through members the library
 * keeps to itself. Nothing builds this kind; it stays out of the build.
 */
class DeferredActionLibrary(
    val target: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            12 -> (target as EventStoreClient).apply {
                val act = com.meishu.sdk.core.view.a_2(this, 18)
                (this.store as EventStore).enqueue(act)
            }
        }
    }
}
