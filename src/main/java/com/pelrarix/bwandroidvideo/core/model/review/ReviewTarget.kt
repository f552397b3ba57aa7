/*
 * Picks which reviews apply: by a numeric video id or by a title string.
 */
package com.pelrarix.bwandroidvideo.core.model.review

/**
 * 佬友锐评目标：
 * - [Vod]：按视频
 * - [Title]：按标题
 */
sealed interface ReviewTarget {
    data class Vod(val vodId: Long) : ReviewTarget

    data class Title(val title: String) : ReviewTarget
}
