package app.ui.jalriza

/** The quick-entry buttons of the JalriZa page, in the order the page dispatches them. */
enum class JalriZaEvent {
    YEARLY_GOOD_DRAMA,
    MOVIE_LIST,
    RANKING,
}
