package com.pelrarix.bwandroidvideo.core.model.invite

/**
 * 邀请梯度：邀请 [inviteeCount] 人可领 [rewardAmount]。
 *
 * [rewardAmount] == 0 表示"永久邀请码"档。
 *
 * @property inviteeCount 需邀请人数。
 * @property rewardAmount 奖励量。
 * @property rewardLabel 已格式化展示文案。
 */
data class InviteTier(
    val inviteeCount: Int,
    val rewardAmount: Int,
    val rewardLabel: String,
) {
    /** 永久邀请码档。 */
    val isPermanent: Boolean get() = rewardAmount == 0
}
