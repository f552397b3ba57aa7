package playlist

/** What a square banner does when tapped: open a video, a playlist, a category or a web page, or nothing. */
interface PlaylistAction
