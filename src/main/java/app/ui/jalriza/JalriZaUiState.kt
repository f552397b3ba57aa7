package app.ui.jalriza

import jalriza.JalriZaHero
import jalriza.JalriZaPlaylist
import jalriza.JalriZaVideo

/**
 * hero may be null; playlists are the loaded playlists, made into tags when the list is drawn.
 */
data class JalriZaUiState(
    val hero: JalriZaHero?,
    val themes: List<Theme>,
    val areas: List<Area>,
    val years: List<Year>,
    val actors: List<Actor>,
    val playlists: List<JalriZaPlaylist>,
    val selection: JalriZaSelectionState,
    val videos: List<JalriZaVideo>,
    val listLoading: Boolean,
    val loadingMore: Boolean,
    val hasMore: Boolean
)
