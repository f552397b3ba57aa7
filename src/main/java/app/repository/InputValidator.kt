/*
 * Checks email and password input, returning a SignalBase error object or null when the input
 * passes.
 */
package app.repository

object InputValidator {
    val EMAIL_PATTERN = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    fun validateEmail(email: String): SignalBase? = when {
        // Blankness is tested first, so an empty or whitespace-only email gets this result rather
        // than the pattern error.
        email.isBlank() -> BlankRatioCollector
        !EMAIL_PATTERN.matches(email) -> BlankPtrCollector
        else -> null
    }

    fun validatePassword(pw: String): SignalBase? = when {
        pw.isBlank() -> BlankRatioCollector
        // Length counts every character, spaces included, so "ab cde" (6) passes.
        pw.length < 6 -> BlankPxCollector
        else -> null
    }
}
