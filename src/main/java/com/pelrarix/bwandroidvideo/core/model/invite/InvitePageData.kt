package com.pelrarix.bwandroidvideo.core.model.invite

/**
 * 分享页合并后的数据。
 *
 * @property config 活动配置；可为 null。
 * @property mine 用户邀请数据；可为 null。
 */
data class InvitePageData(
    val config: InviteConfig?,
    val mine: InviteMine?,
)
