package com.pelrarix.bwandroidvideo.core.model

/**
 * 卡片副标题的渲染内容。
 */
sealed interface CardSubtitleContent {

    /** 文字内容，由 [segments] 按顺序组成。 */
    data class Text(val segments: List<CardSubtitleSegment>) : CardSubtitleContent

    /** 单个标签 [tag]。 */
    data class Tag(val tag: SubtitleTag) : CardSubtitleContent

    /** 副标题区完全无内容。 */
    data object None : CardSubtitleContent

    /** 占位空白内容，与 [None] 区分。 */
    data object Blank : CardSubtitleContent
}
