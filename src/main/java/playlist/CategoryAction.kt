package playlist

/** A banner that opens a category; [typeId] is null when the banner names none. */
data class CategoryAction(val typeId: Int?) : PlaylistAction
