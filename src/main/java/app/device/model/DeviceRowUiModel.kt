package app.device.model

import app.mapper.TimeAgoText
import com.pelrarix.bwandroidvideo.core.model.device.ManagedDeviceType

/**
 * 设备页最小可见单元。
 */
data class DeviceRowUiModel(
    val deviceId: String,
    val name: String,
    val type: ManagedDeviceType,
    val isLocal: Boolean,
    val isPlaying: Boolean,
    val isOnline: Boolean,
    val relativeTime: TimeAgoText,
    val location: String?,
    val lastActiveMillis: Long?,
    val statusText: String?,
    val ip: String?
)
