package app.session2

/**
 * Data-class equality here depends on how Opened defines equals.
 */
internal data class Adopt(val file: Opened)
