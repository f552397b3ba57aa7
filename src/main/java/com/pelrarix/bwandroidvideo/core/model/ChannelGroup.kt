package com.pelrarix.bwandroidvideo.core.model

/**
 * 频道分组（用于 UI 展示）
 */
data class ChannelGroup(
    val code: String,
    val title: String,
    val channels: List<Channel>
)
