package app.playlistui

/**
 * Immutable snapshot that the view renders whole; every change replaces it through copy.
 */
data class ThemePlaylistAllUiState(
    val loaded: Boolean,
    val themes: List<UploadedThemeItem>,
    val selectedThemeId: Int,
    val rows: List<ThemePlaylistItem>
)
