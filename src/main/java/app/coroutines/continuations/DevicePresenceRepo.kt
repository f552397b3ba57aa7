/*
 * Implements PresenceReporter by passing itself to the top-level presence functions, which read
 * its public api and deviceInfo.
 */
package app.coroutines.continuations

import app.net.DeviceInfo2
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject

class DevicePresenceRepo @Inject constructor(
    val api: ApiService,
    val deviceInfo: DeviceInfo2
) : PresenceReporter {
    override suspend fun reportOnline(): Result<Unit> = reportOnline(this)

    override suspend fun reportOffline(): Result<Unit> = reportOffline(this)

    override suspend fun activatePresence(): Result<Unit> = activatePresence(this)
}
