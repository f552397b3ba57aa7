package com.pelrarix.bwandroidvideo.core.model.home

// 导航栏样式
// 沉浸式 / 实色栏 / 无栏 / 标签
enum class ChannelNavBarStyle {
    /**
     * Constant names are the JSON values, so renaming one changes parsing.
     */
    IMMERSIVE,
    SOLID,
    NONE,
    TABS,
}
