package playlist.square.model

/** The row of tags of a section; one a section, so the section is its id. */
data class TagRowItem(
    val sectionType: SectionType,
    val tags: List<PlaylistTagUi>,
) : HomeItem() {
    val id: SectionType get() = sectionType
}
