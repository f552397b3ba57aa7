package com.pelrarix.bwandroidvideo.core.model.device

import com.pelrarix.bwandroidvideo.core.model.CalriVio

/** 设备管理页的账号区模型。 */
data class DeviceAccountInfo(
    val nickname: String,
    val avatarUrl: String?,
    val isVip: Boolean,
    val vipLevelName: String?,
    val vipExpiryText: String?,
    val calriVio: CalriVio? = null,
)
