/*
 * Converts integer position codes from the API into enum entries by a linear search over entries.
 */
package com.pelrarix.bwandroidvideo.core.model.danmaku

/**
 * 弹幕位置类型：1=滚动 2=顶部 3=底部。
 * 未知值回退滚动。
 */
enum class DanmakuType(val apiValue: Int) {
    SCROLL(1), TOP(2), BOTTOM(3);

    companion object {
        fun fromApi(value: Int): DanmakuType = entries.firstOrNull { it.apiValue == value } ?: SCROLL
    }
}
