/*
 * Display data for one benefit row: optional icon URL, title and subtitle.
 */
package app.membership2

data class MembershipBenefitUi(
    val iconUrl: String?,
    val title: String,
    val subtitle: String,
)
