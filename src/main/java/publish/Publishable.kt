package publish

/**
 * A published config as the server answers for a cached version: unchanged since that version, no
 * layout at all, or a new layout with its version.
 */
sealed interface Publishable

/** The cached version is still the current one. */
object Unchanged : Publishable

/** The answer carries no layout. */
object LayoutMissing : Publishable

/** A layout map published under [version]. */
data class PublishedData(val version: String, val layout: Map<*, *>) : Publishable
