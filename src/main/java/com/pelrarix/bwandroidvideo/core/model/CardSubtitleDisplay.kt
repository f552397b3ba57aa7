/*
 * Pairs the rendered subtitle content with a flag that can hide the update state shown on the
 * cover.
 */
package com.pelrarix.bwandroidvideo.core.model

/**
 * 卡片副标题最终显示内容。
 *
 * |属性||
 * |--|--|
 * |`content`|副标题渲染内容|
 * |`hideCoverUpdate`|是否隐藏封面上的更新状态，缺省为 `false`|
 */
data class CardSubtitleDisplay(
    val content: CardSubtitleContent,
    val hideCoverUpdate: Boolean = false,
) {
    companion object {
        /**
         * Shared empty value: no content, and the cover update stays visible.
         */
        val NONE = CardSubtitleDisplay(
            content = CardSubtitleContent.None,
            hideCoverUpdate = false,
        )
    }
}
