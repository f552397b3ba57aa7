/*
 * Pairs a list of accents with the key of the default one; the companion also offers a ready
 * default palette and a hex color pattern.
 */
package app.ui.theme

data class ThemeAccentPalette(
    val accents: List<ThemeAccent>,
    val defaultKey: String,
) {
    companion object {
        /** Default palette built from the built-in [MembershipRequirement] entries. */
        val DEFAULT: ThemeAccentPalette =
            ThemeAccentPalette(
                accents =
                    MembershipRequirement.builtIns.map {
                        // Only key and primary color are copied from each built-in entry; names
                        // stay empty.
                        ThemeAccent(
                            key = it.key,
                            name = "",
                            primary = it.primary,
                        )
                    },
                defaultKey = MembershipRequirement.DEFAULT.key,
            )
        /**
         * Accepts exactly a hash and six hex digits, such as #1A2B3C; alpha or three-digit forms
         * fail.
         */
        val HEX_COLOR_PATTERN: Regex = Regex("^#[0-9A-Fa-f]{6}$")
    }
}
