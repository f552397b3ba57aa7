/*
 * Membership payment view state: price texts, balance requirement, agreement flag.
 */
package app.membership2

data class MembershipPayUi(
    val priceText: String,
    val reducedText: String?,
    val balance: MembershipRequirement?,
    val agreed: Boolean
)
