package com.pelrarix.bwandroidvideo.core.model.taskcenter

/**
 * 任务中心-活动主题区用的电影条目。
 */
data class EventMovie(
    val id: String,
    val title: String,
    /** 标签。 */
    val tag: String,
    /** 时长文本。 */
    val duration: String
)
