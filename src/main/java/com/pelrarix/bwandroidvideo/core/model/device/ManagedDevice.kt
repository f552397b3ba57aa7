package com.pelrarix.bwandroidvideo.core.model.device

/**
 * 单个设备的展示模型。
 *
 * “上次活跃 IP/位置”和“上次登录 IP/位置”分开保留。
 */
data class ManagedDevice(
    val deviceId: String,
    val name: String,
    val type: ManagedDeviceType,
    val status: ManagedDeviceStatus,
    val lastActiveMillis: Long?,
    val lastActiveIp: String? = null,
    val lastActiveLocation: String? = null,
    val lastLoginIp: String? = null,
    val lastLoginLocation: String? = null,
    val lastLoginMillis: Long? = null,
    val isPlaying: Boolean = false,
    val isPrimary: Boolean = false,
    val statusText: String? = null,
)
