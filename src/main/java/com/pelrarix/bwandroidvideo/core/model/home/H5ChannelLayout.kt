package com.pelrarix.bwandroidvideo.core.model.home

/**
 * H5 频道布局：沉浸式（页面铺到顶部）或位于频道标签下方。
 */
enum class H5ChannelLayout {
    IMMERSIVE,
    BELOW_TABS;

    companion object {
        /**
         * Matching ignores case and surrounding spaces. Null, blank or unknown input gives
         * IMMERSIVE.
         */
        fun fromRaw(raw: String?): H5ChannelLayout = when (raw?.trim()?.lowercase()) {
            "below_tabs" -> BELOW_TABS
            else -> IMMERSIVE
        }
    }
}
