package app.repository

import app.di.ServiceProvider
import app.net.DeviceInfo2
import app.source.SourceRepository
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject

/**
 * The task center's share report behind the login/share flow: tells the server that one share
 * completed, with this device's id.
 */
class SourceRepositoryImpl @Inject constructor(
    private val api: ApiService,
    mock: ServiceProvider,
    private val deviceInfo: DeviceInfo2,
) : SourceRepository {

    /** False when the call fails or the server answers with an error code. */
    override suspend fun reportShare(): Boolean =
        runCatching { api.taskShareReport(deviceInfo.androidId).isSuccess }.getOrDefault(false)
}
