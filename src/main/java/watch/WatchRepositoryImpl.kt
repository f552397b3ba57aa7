/*
 * WatchRepository implementation, built by injection, that exposes its ApiService publicly so
 * HeartbeatSender can call the API directly.
 */
package watch

import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject

class WatchRepositoryImpl @Inject constructor(
    val api: ApiService,
) : WatchRepository
