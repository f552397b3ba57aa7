/*
 * Display model for one tag, holding its id, label, selection flag and section kind.
 */
package playlist.square.model

data class PlaylistTagUi(
    val id: Int,
    val name: String,
    val isSelected: Boolean,
    val kind: SectionType
)
