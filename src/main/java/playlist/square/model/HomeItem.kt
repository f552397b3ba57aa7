package playlist.square.model

/** A row of the playlist square's list: banner, section header, tag row, theme card or playlist. */
sealed class HomeItem
