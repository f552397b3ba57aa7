package app.membership

/** UI state of a VIP purchase. */
sealed interface MembershipState

/** No purchase result to show. */
object NoneState : MembershipState
