/*
 * Holds the account header's display data; avatar, VIP fields and CalriVio may be null.
 */
package app.device.model

import com.pelrarix.bwandroidvideo.core.model.CalriVio

data class DeviceAccountHeaderUiModel(
    val nickname: String,
    val avatarUrl: String?,
    val isVip: Boolean,
    val vipLevelName: String?,
    val vipExpiryText: String?,
    val calriVio: CalriVio?
)
