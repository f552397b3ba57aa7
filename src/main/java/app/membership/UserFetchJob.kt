package app.membership

import com.pelrarix.bwandroidvideo.core.model.membership.MembershipUser

/**
 * UserFetchJob：用户信息/积分刷新协程。
 */
internal suspend fun MembershipViewModel.UserFetchJob(): Result<MembershipUser?> =
    // 刷新用户昵称/积分。
    repo.refreshUser()
