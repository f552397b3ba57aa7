/*
 * Immutable screen state that the presenter replaces through copy and renders after each change.
 */
package app.playlistui

import playlist.PlaylistItem
import playlist.PlaylistTag

data class ThemePlaylistAllUiState(
    val loaded: Boolean,
    val themes: List<PlaylistTag>,
    val selectedThemeId: Int,
    val rows: List<PlaylistItem>
)
