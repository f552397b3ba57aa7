/*
 * Set of built-in tier styles; construction throws if the list is empty.
 */
package app.membership2

data class MembershipPalette(
    val presets: List<MembershipTierStyle>,
) {
    init {
        require(presets.isNotEmpty()) { "内置配色至少一组" }
    }
}
