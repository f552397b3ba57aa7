package com.pelrarix.bwandroidvideo.core.model

/**
 * 卡片副标题渲染片段。
 *
 * - [Plain]：普通文本
 * - [Score]：评分
 * - [Follow]：追剧槽位
 */
sealed interface CardSubtitleSegment {
    /** 普通文本片段 */
    data class Plain(val text: String) : CardSubtitleSegment

    /** 评分片段 */
    data class Score(val value: String) : CardSubtitleSegment

    /** 追剧槽位片段 */
    data class Follow(val value: String) : CardSubtitleSegment
}
