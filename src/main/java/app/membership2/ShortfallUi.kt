/*
 * Requirement holding a point count and its text; toString prints Short(...).
 */
package app.membership2

data class ShortfallUi(
    val points: Int,
    val shortfallText: String,
) : MembershipRequirement {
    override fun toString(): String = "Short(points=$points, shortfallText=$shortfallText)"
}
