/*
 * Immutable screen snapshot holding the load flag, the content lists, and the selected theme and
 * category ids.
 */
package playlist.square.model

data class PlaylistSquareUiState(
    val loaded: Boolean,
    val banners: List<Any>,
    val themes: List<Any>,
    val selectedThemeId: Int,
    val themeCards: List<Any>,
    val categories: List<Any>,
    val selectedCategoryId: Int,
    val playlists: List<Any>
)
