/*
 * One tier tab's data: level id, accent value, title and subtitle.
 */
package app.membership2

data class MembershipTierTabUi(
    val levelId: Int,
    val accent: Int,
    val title: String,
    val subtitle: String,
)
