package com.pelrarix.bwandroidvideo.core.model.invite

/**
 * 当前用户的邀请数据。
 *
 * @property inviteCode 当前用户的邀请码。
 * @property inviteLink 邀请落地页 URL。
 * @property qrCodeUrl 二维码图片 URL。
 * @property invitedCount 累计已成功邀请人数。
 * @property totalRewardLabel 累计奖励标签。
 * @property currentTierIndex 当前达成档位索引。
 * @property boundInviterId 当前用户的邀请人 ID（大于 0 表示已绑定）。
 */
data class InviteMine(
    val inviteCode: String,
    val inviteLink: String,
    val qrCodeUrl: String,
    val invitedCount: Int,
    val totalRewardLabel: String,
    val currentTierIndex: Int,
    val boundInviterId: Long,
) {
    /** 是否已绑定邀请人。 */
    val hasBoundInviter: Boolean get() = boundInviterId > 0
}
