package app.ui.theme

/**
 * A built-in key with a different primary color finds no theme, so it counts as custom.
 */
data class ThemeAccent(
    val key: String,
    val name: String,
    @JvmField val primary: Int,
) {
    /** The first built-in [MembershipRequirement] entry whose key equals [key], if its primary color equals [primary]. */
    fun findTheme(): MembershipRequirement? =
        MembershipRequirement.builtIns.firstOrNull { it.key == key }?.takeIf { it.primary == primary }
}
