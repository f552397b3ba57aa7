package app.deferred

import media.hls.ConnectionPool2
import media.hls.RouteCarryState
import okhttp3.OkHttpClient

/**
 * The base client of a [RouteCarryState] (kind 13), built on first use: every route state derives
 * its connection pools from the one shared base client.
 */
internal class DeferredAction(val target: RouteCarryState, val kind: Int) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient = ConnectionPool2.sharedClient.value
}
