package com.pelrarix.bwandroidvideo.core.model.message

/**
 * 互动消息动作发起人
 */
data class MessageActor(
    val userId: Long,
    val nickname: String,
    val avatarUrl: String,
    val isVip: Boolean,
    val vipLevelName: String,
    val isVerified: Boolean,
)
