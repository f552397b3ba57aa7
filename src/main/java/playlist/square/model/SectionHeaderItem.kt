package playlist.square.model

/** The header row of a section. */
data class SectionHeaderItem(val type: SectionType) : HomeItem()
