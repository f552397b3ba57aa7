/*
 * Pairs a player key with a danmaku URL as an immutable value with data-class equality.
 */
package com.pelrarix.bwandroidvideo.core.model.danmaku

/**
 * 第三方弹幕播放源。
 * [from] 为适用的播放器：[ANY_PLAYER] 表示全部播放器通用。
 */
data class ThirdDanmakuPlaySource(val from: String, val url: String) {
    companion object {
        const val ANY_PLAYER = "*"
    }
}
