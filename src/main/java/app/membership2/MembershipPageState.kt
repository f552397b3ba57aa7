/*
 * Page state: load and login flags, the nullable user and VIP status, all tier plan groups, the
 * current tier index and plan id, and whether the agreement is checked.
 */
package app.membership2

import com.pelrarix.bwandroidvideo.core.model.membership.MembershipPlanGroup
import com.pelrarix.bwandroidvideo.core.model.membership.MembershipUser
import com.pelrarix.bwandroidvideo.core.model.membership.VipMyStatus

data class MembershipPageState(
    val loaded: Boolean,
    val isLoggedIn: Boolean,
    val user: MembershipUser?,
    val myStatus: VipMyStatus?,
    val tiers: List<MembershipPlanGroup>,
    val selectedTierIndex: Int,
    val selectedPlanId: Int,
    val agreed: Boolean,
)
