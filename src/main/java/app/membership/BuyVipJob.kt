/*
 * Runs one purchase for a request id and posts VipBuyFailed or VipBuySucceeded. Each post happens
 * under the view model's lock and only while lastRequestId still equals requestId, so an older
 * purchase cannot overwrite a newer one's state.
 */
package app.membership

import kotlinx.coroutines.coroutineScope

/**
 * BuyVipJob：VIP 购买协程，成功后刷新状态。
 */
internal suspend fun MembershipViewModel.BuyVipJob(vipId: Int, requestId: Long) {
    // 调用仓库发起购买，失败时发出 VipBuyFailed。
    val buyResult = repo.buyVip(vipId)
    buyResult.onFailure { error ->
        synchronized(this) { if (lastRequestId == requestId) state.value = VipBuyFailed(requestId, error) }
        // A failed purchase returns here and skips the status and user reload.
        return
    }

    // 并行拉取最新 VIP 状态与用户积分。
    val (vipStatus, user) = coroutineScope { LoadMembershipPairJob(vm = this@BuyVipJob) }

    val message = buyResult.getOrNull()?.message
    synchronized(this) {
        if (lastRequestId != requestId) return
        state.value = VipBuySucceeded(
            id = requestId,
            message = message,
            myStatus = vipStatus.getOrNull(),
            user = user.getOrNull()
        )
    }
}
