/*
 * Matches http or https URLs, case-insensitively, up to whitespace, quotes or brackets.
 */
package app.danmaku.repository

internal object UrlPatterns {
    val urlRegex: Regex = Regex("""https?://[^\s"'<>{}\\|^`]+""", RegexOption.IGNORE_CASE)
}
