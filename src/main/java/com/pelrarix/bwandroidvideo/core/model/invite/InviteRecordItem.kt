package com.pelrarix.bwandroidvideo.core.model.invite

/**
 * 单条邀请记录。
 */
data class InviteRecordItem(
    val userId: Long,
    val nickname: String,
    val avatarUrl: String,
    val registeredAtSec: Long,
    val status: InviteRecordStatus,
    val statusLabel: String,
    val rewardLabel: String,
)
