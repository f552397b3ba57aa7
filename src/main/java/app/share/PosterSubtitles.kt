/*
 * Builds a poster subtitle line. Up to three distinct non-blank actor names are joined with " / ".
 * Only when no actor remains does it fall back to the non-empty year and genre joined with " · ".
 */
package app.share

internal object PosterSubtitles {
    /**
     * Matches any single ASCII comma, full-width comma, enumeration comma, slash or pipe.
     */
    val separatorPattern = Regex("[,，、/|]")

    fun buildSubtitle(
        year: String,
        genre: String,
        actors: List<String>,
    ): String {
        val actorLine = actors
            .mapNotNull { actor ->
                actor.trim().ifEmpty { null }
            }
            .distinct()
            .take(3)
        if (actorLine.isNotEmpty()) {
            return actorLine.joinToString(" / ")
        }

        // Empty parts are dropped; for example, year "2020" with a blank genre gives "2020", and
        // both blank give an empty string.
        return listOf(year, genre)
            .map { value -> value.trim() }
            .filter { value -> value.isNotEmpty() }
            .joinToString(" · ")
    }
}
