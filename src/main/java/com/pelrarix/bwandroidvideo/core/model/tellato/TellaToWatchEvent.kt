package com.pelrarix.bwandroidvideo.core.model.tellato

/** 单条观看上报事件。 */
data class TellaToWatchEvent(
    val feedSession: String,
    val vodId: Long,
    /** 集号。 */
    val ep: Int,
    /** 观看场景。 */
    val scene: String,
    /** 事件时间戳。 */
    val ts: Long,
    /** 观看时长（毫秒）。 */
    val watchMs: Long,
    /** 该集总时长（毫秒）。 */
    val durationMs: Long,
    val completed: Boolean,
    val swipeBack: Boolean,
    val enterDetail: Boolean,
)
