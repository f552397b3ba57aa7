package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonClass

/**
 * 频道图标配置
 *
 * @property position 图标位置
 * @property enabled 是否启用
 * @property monochrome 是否为单色图标
 * @property iconUrl 图标资源 URL
 * @property lightIconUrl 亮色图标资源 URL
 * @property darkIconUrl 暗色图标资源 URL
 * @property action 图标对应的动作
 */
@JsonClass(generateAdapter = true)
data class ChannelIconConfig(
    val position: IconPosition,
    val enabled: Boolean,
    val monochrome: Boolean,
    val iconUrl: String?,
    val lightIconUrl: String?,
    val darkIconUrl: String?,
    val action: ChannelAction?
)
