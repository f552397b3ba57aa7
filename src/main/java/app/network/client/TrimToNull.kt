package app.network.client

/** The text without surrounding whitespace, or null when that leaves nothing (or it is null). */
fun String?.trimToNull(): String? = this?.trim()?.takeIf { it.isNotEmpty() }
