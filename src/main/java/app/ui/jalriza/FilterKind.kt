package app.ui.jalriza

/** The tabs of the JalriZa filter bar. */
enum class FilterKind {
    THEME,
    CATEGORY,
    ACTOR,
    PLAYLIST,
}
