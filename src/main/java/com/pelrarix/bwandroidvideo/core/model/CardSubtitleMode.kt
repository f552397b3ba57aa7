package com.pelrarix.bwandroidvideo.core.model

/**
 * 卡片副标题模式。
 *
 * - [OFF]：关闭
 * - [FIELDS]：字段拼接渲染
 * - [DEFAULT]：默认文本
 */
enum class CardSubtitleMode {
    /**
     * OFF shows nothing, while DEFAULT still falls back to default text.
     */
    OFF,
    FIELDS,
    DEFAULT,
}
