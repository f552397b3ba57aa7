package media.hls

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of a pool ([label]): it runs once the call has a connection, and marks the
 * call's [StateFlags] connected, which SegmentFetcher reads to retry a never-connected call at once.
 */
internal class MembershipStatus(val label: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request().tag(StateFlags::class.java)?.connected = true
        return chain.proceed(chain.request())
    }
}
