package app.search.entry

/**
 * What the search box shows while empty: nothing, the default hint, or the hint naming the
 * chosen source ([InSource]).
 */
sealed interface SourcePlaceholder

/** No hint. */
data object NoPlaceholder : SourcePlaceholder

/** The default hint, used when all sources are searched. */
data object DefaultPlaceholder : SourcePlaceholder

/** The hint naming one source (same as [InSource]). */
typealias SourceName = InSource
