package textutils

/** The text without surrounding blanks, or null when nothing is left (or it was null). */
fun trimToNull(text: String?): String? = text?.trim()?.takeIf { it.isNotEmpty() }
