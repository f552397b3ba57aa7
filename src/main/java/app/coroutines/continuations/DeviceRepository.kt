package app.coroutines.continuations

import com.pelrarix.bwandroidvideo.core.model.device.DeviceManagementPage

/**
 * The signed-in account's devices: list them and sign one out.
 */
interface DeviceRepository {
    /** The account and its devices. */
    suspend fun loadDevices(): Result<DeviceManagementPage>

    /** Signs the device with deviceId out of the account. */
    suspend fun logoutDevice(deviceId: String): Result<Unit>
}
