/*
 * Successful purchase state for a request id, carrying the server message and the reloaded VIP
 * status and user. Each of these is null when it is missing or its reload failed.
 */
package app.membership

import com.pelrarix.bwandroidvideo.core.model.membership.MembershipUser
import com.pelrarix.bwandroidvideo.core.model.membership.VipMyStatus

/**
 * UI 状态：购买成功，并携带刷新后的 VIP 状态。
 */
data class VipBuySucceeded(
    val id: Long,
    val message: String?,
    val myStatus: VipMyStatus?,
    val user: MembershipUser?,
) : MembershipState {
    override fun toString(): String =
        "Succeeded(id=$id, message=$message, myStatus=$myStatus, user=$user)"
}
