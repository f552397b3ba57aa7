package app.text

/**
 * String helpers shared by Kotlin and Java callers.
 */
object StringUtils {
    /** The text without leading and trailing whitespace. */
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    /** Whether the text is empty or only whitespace. */
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    /** The first maxLength characters of text, or all of it when shorter. */
    @JvmStatic
    fun truncate(maxLength: Int, text: String): String = text.take(maxLength)

    /** The part of text before the first delimiter, or missing when text has none. */
    @JvmStatic
    fun delimitedPart(text: String, delimiter: String, missing: String): String =
        text.substringBefore(delimiter, missing)

    /** The text with every trailing character that is one of chars removed. */
    @JvmStatic
    fun trimEnd(chars: CharArray, text: String): String = text.trimEnd(*chars)
}
