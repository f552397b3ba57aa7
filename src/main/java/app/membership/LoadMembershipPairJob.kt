/*
 * Loads VIP status and user information together for a view model and returns both Results as a
 * pair.
 */
package app.membership

import com.pelrarix.bwandroidvideo.core.model.membership.MembershipUser
import com.pelrarix.bwandroidvideo.core.model.membership.VipMyStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * LoadMembershipPairJob：拉取会员状态与用户信息。
 */
internal suspend fun CoroutineScope.LoadMembershipPairJob(
    vm: MembershipViewModel
): Pair<Result<VipMyStatus>, Result<MembershipUser?>> {
    // 使用 async 保证 status / user 请求并行执行。
    val statusJob = async { vm.StatusFetchJob() }
    val userJob = async { vm.UserFetchJob() }
    // Both are started before either is awaited, so the two requests overlap.
    return statusJob.await() to userJob.await()
}
