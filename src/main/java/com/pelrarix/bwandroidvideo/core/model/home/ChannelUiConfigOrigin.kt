/*
 * Labels where a channel's UI config came from; UNKNOWN is the case with no config.
 */
package com.pelrarix.bwandroidvideo.core.model.home

/**
 * 频道 UI 配置的来源：频道自身、页面配置，或未知（尚无配置）。
 */
enum class ChannelUiConfigOrigin {
    CHANNEL,
    PAGE,
    UNKNOWN,
}
