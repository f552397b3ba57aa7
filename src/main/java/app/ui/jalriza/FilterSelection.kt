package app.ui.jalriza

/** A tag the user can pick in a JalriZa filter row. */
sealed interface FilterSelection

/** Selects a playlist by its id. */
data class PlaylistFilter(
    val name: Long,
) : FilterSelection
