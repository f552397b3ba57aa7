package app.membership

/** UI state of a VIP purchase. */
sealed interface MembershipState

/** No purchase result to show. */
object NoneState : MembershipState

/** Purchase request [id] is running; further purchase taps are ignored until it ends. */
data class PurchaseInProgress(val id: Long) : MembershipState
