package app.di2

/**
 * 设备详情界面的入参。
 */
data class DeviceDetailArgs(
    val deviceId: String,
    val deviceName: String,
    val isCurrent: Boolean,
    val lastActiveMillis: Long,
    val isOnline: Boolean,
    val ip: String?,
    val location: String?,
    val statusText: String?,
)
