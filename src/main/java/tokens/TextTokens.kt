package tokens

/**
 * Finds the Latin runs of a text: the parts that mixed-font text draws with the Latin paint and the
 * fallback typeface, while the rest keeps the app's weight.
 */
object TextTokens {
    private val LATIN_RUN = Regex("[!-~]+")

    /** Each maximal run of printable ASCII characters, as an inclusive index range, in order. */
    fun extractTokens(text: CharSequence): List<IntRange> = LATIN_RUN.findAll(text).map { it.range }.toList()
}
