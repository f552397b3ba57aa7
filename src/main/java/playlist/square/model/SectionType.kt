package playlist.square.model

/** The square's two sections: themes and categories. */
enum class SectionType {
    THEME,
    CATEGORY,
}
