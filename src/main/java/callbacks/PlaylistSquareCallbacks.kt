package callbacks

import playlist.MovieEntry
import playlist.PlaylistItem
import playlist.PlaylistThemeCard
import playlist.square.model.PlaylistTagUi

/**
 * The clicks of the playlist square list, in the order the square screens pass them: a banner
 * page, "all themes", a tag, a theme card, a playlist, a playlist's collect button and a movie.
 * Cards and rows are handed on by id.
 */
class PlaylistSquareCallbacks(
    private val onBanner: (Int) -> Any?,
    private val onViewAll: () -> Any?,
    private val onTag: (PlaylistTagUi) -> Any?,
    private val onThemeCard: (Long) -> Any?,
    val onPlaylist: (Long) -> Any?,
    private val onCollect: (Long) -> Any?,
    private val onMovie: (MovieEntry) -> Any?,
) {
    fun onBannerClick(position: Int) {
        onBanner(position)
    }

    fun onViewAllClick() {
        onViewAll()
    }

    fun onTagClick(tag: PlaylistTagUi) {
        onTag(tag)
    }

    fun onThemeCardClick(card: PlaylistThemeCard) {
        onThemeCard(card.id)
    }

    fun onCollectClick(row: PlaylistItem) {
        onCollect(row.id)
    }

    fun onMovieClick(movie: MovieEntry) {
        onMovie(movie)
    }
}
