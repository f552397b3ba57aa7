package com.pelrarix.bwandroidvideo.core.model.invite

/**
 * 邀请活动配置 — 文案、档位、入口开关。
 *
 * @property rewardType 奖励发放类型。
 * @property vipLevelId VIP 等级 ID。
 * @property tiers 档位列表。
 * @property bannerTitle 分享页首行大字。
 * @property bannerSubtitle 第二行。
 * @property shareText 分享时的默认文案。
 * @property rulesText 「活动规则」逐条。
 * @property bindWindowDays 绑定窗口天数。
 * @property inviteLinkBase 落地页基础 URL。
 * @property downloadUrl 下载地址。
 * @property enabled 运营开关。
 */
data class InviteConfig(
    val rewardType: InviteRewardType,
    val vipLevelId: Int,
    val tiers: List<InviteTier>,
    val bannerTitle: String,
    val bannerSubtitle: String,
    val shareText: String,
    val rulesText: List<String>,
    val bindWindowDays: Int,
    val inviteLinkBase: String,
    val downloadUrl: String,
    val enabled: Boolean,
) {
    /**
     * 「最高一档」邀请人数 — 无档位或该档人数非正时回 1。
     */
    val maxInviteeCount: Int
        get() = tiers.lastOrNull()?.inviteeCount?.takeIf { it > 0 } ?: 1
}
