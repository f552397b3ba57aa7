package com.pelrarix.bwandroidvideo.core.model.invite

/**
 * 邀请绑定成功的结果。
 *
 * @property inviterUserId 邀请人 user_id。
 * @property inviterNickname 邀请人昵称。
 * @property rewardLabel 奖励文案。
 * @property boundAtSec epoch 秒 — 绑定成功时间。
 */
data class InviteBindResult(
    val inviterUserId: Long,
    val inviterNickname: String,
    val rewardLabel: String,
    val boundAtSec: Long,
)
