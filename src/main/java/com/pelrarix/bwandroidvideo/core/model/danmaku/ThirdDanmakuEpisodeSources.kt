package com.pelrarix.bwandroidvideo.core.model.danmaku

/**
 * 某一分集的第三方弹幕播放源。
 *
 * - [local]：本地得到的播放源列表；
 * - [ticketed]：是否已取票。
 */
data class ThirdDanmakuEpisodeSources(
    val local: List<ThirdDanmakuPlaySource>,
    val ticketed: Boolean,
    // 是否来自规则内容，默认 false。
    val ruleContent: Boolean = false,
)
