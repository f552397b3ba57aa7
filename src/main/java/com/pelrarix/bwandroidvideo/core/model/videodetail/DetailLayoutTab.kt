package com.pelrarix.bwandroidvideo.core.model.videodetail

/**
 * 布局中的一个标签定义。
 *
 * @property key 标签类型。
 * @property title 标签标题，可为空。
 * @property id 标签 ID，默认取 key 的 wire 值。
 * @property target 标签跳转目标，可为空。
 */
data class DetailLayoutTab(
    val key: DetailTabKey,
    val title: String? = null,
    val id: String = key.wire,
    val target: DetailTabTarget? = null
)
