/*
 * Failed purchase state for a request id, carrying the error.
 */
package app.membership

/**
 * UI 状态：购买失败。
 */
data class VipBuyFailed(val id: Long, val error: Throwable) : MembershipState {
    override fun toString(): String = "Failed(id=$id, error=$error)"
}
