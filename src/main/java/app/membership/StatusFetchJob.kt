package app.membership

import com.pelrarix.bwandroidvideo.core.model.membership.VipMyStatus

/**
 * StatusFetchJob：会员状态/等级拉取协程。
 */
internal suspend fun MembershipViewModel.StatusFetchJob(): Result<VipMyStatus> =
    // 拉取我的 VIP 状态。
    repo.loadConfig()
