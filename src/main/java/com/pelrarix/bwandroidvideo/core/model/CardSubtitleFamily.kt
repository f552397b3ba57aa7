/*
 * Two card layout families that group the subtitle modes.
 */
package com.pelrarix.bwandroidvideo.core.model

/**
 * 卡片副标题模式族。
 *
 * - [GRID]：网格卡片
 * - [HORIZONTAL]：横版卡片
 */
enum class CardSubtitleFamily {
    GRID,
    HORIZONTAL,
}
