package app.membership

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 会员购买流程的状态管理。
 */
class MembershipViewModel @Inject constructor(
    internal val repo: MembershipDataSource,
) {

    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val state = MutableStateFlow<MembershipState>(NoneState)
    val stateFlow: StateFlow<MembershipState> = state.asStateFlow()

    internal var lastRequestId: Long = 0L

    /**
     * Starts buying VIP level [vipId] and returns the request id its result will carry. The state
     * is PurchaseInProgress until the server answers.
     */
    @Synchronized
    fun purchase(vipId: Int): Long {
        val requestId = ++lastRequestId
        state.value = PurchaseInProgress(requestId)
        scope.launch { BuyVipJob(vipId, requestId) }
        return requestId
    }

    /**
     * Only the given request's result is cleared, so dismissing an older result never wipes the
     * state of a newer one.
     */
    @Synchronized
    fun clearIfMatches(requestId: Long) {
        // The reset only takes effect if the state still holds the value that was read.
        val current = state.value
        if ((current is VipBuySucceeded && current.id == requestId) ||
            (current is VipBuyFailed && current.id == requestId)
        ) {
            state.compareAndSet(current, NoneState)
        }
    }

}

/** The purchase flow's executor, as the membership page names it. */
typealias PurchaseExecutor = MembershipViewModel
