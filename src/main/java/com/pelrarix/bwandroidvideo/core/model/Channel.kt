/*
 * Holds one channel as Moshi reads it from JSON. Every parameter has a default, so a missing key
 * gives an empty string, false or null. The type string picks a special kind, but each derived
 * flag also needs the matching config.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.pelrarix.bwandroidvideo.core.model.home.ChannelActivityTheme
import com.pelrarix.bwandroidvideo.core.model.home.ChannelH5Config
import com.pelrarix.bwandroidvideo.core.model.home.ChannelTitleImage
import com.pelrarix.bwandroidvideo.core.model.home.ChannelUiConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 频道模型
 */
@JsonClass(generateAdapter = true)
data class Channel(
    @Json(name = "channel_id")
    val channelId: String = "",
    val name: String = "",
    val isFixed: Boolean = false,
    val isDefault: Boolean = false,
    val uiConfig: ChannelUiConfig? = null,  // 可选的 UI 配置
    val type: String? = null,  // 频道类型: "activity", "h5", null(普通)
    val activity: ChannelActivityTheme? = null,  // 活动频道的主题配置
    val h5: ChannelH5Config? = null,  // H5 频道配置
    val titleImage: ChannelTitleImage? = null  // 频道标题图片配置
) {
    companion object {
        const val TYPE_ACTIVITY = "activity"
        const val TYPE_H5 = "h5"
    }

    /**
     * A type of activity with no activity config still counts as an ordinary channel, and
     * isH5Channel below follows the same rule.
     */
    val isActivityChannel: Boolean get() = type == TYPE_ACTIVITY && activity != null
    val isH5Channel: Boolean get() = type == TYPE_H5 && h5 != null
}
