/*
 * Lists the home-card routing keys; the flag is true only for KING_KONG, BANNER and SECTION_TAG.
 */
package com.pelrarix.bwandroidvideo.core.model

/**
 * 首页卡片路由分发键。
 *
 * [allowsChannelTarget] 表示该入口是否可按 channel 直跳。
 */
enum class HomeRouteEntry(val allowsChannelTarget: Boolean) {
    KING_KONG(allowsChannelTarget = true),
    BANNER(allowsChannelTarget = true),
    SECTION_TAG(allowsChannelTarget = true),
    SECTION_MORE(allowsChannelTarget = false),
    SUBTITLE_TAG(allowsChannelTarget = false),
    OP_AD(allowsChannelTarget = false),
}
