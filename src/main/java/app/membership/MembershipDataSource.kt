package app.membership

import com.pelrarix.bwandroidvideo.core.model.membership.MembershipPlanGroup
import com.pelrarix.bwandroidvideo.core.model.membership.MembershipUser
import com.pelrarix.bwandroidvideo.core.model.membership.VipBuyResult
import com.pelrarix.bwandroidvideo.core.model.membership.VipMyStatus

/** Membership data as the purchase flow reads it; every call reports failure in its Result. */
interface MembershipDataSource {
    suspend fun currentUser(): Result<MembershipUser?>

    suspend fun fetchPlans(): Result<List<MembershipPlanGroup>>

    suspend fun refreshUser(): Result<MembershipUser>

    /** The signed-in user's VIP status. */
    suspend fun loadConfig(): Result<VipMyStatus>

    /** Buys VIP level [vipId] on the server. */
    suspend fun buyVip(vipId: Int): Result<VipBuyResult>
}
