/*
 * The side of the navigation bar that a channel icon sits on.
 */
package com.pelrarix.bwandroidvideo.core.model.home

/**
 * 频道图标位置：导航栏左侧或右侧。
 */
enum class IconPosition {
    LEFT,
    RIGHT,
}
