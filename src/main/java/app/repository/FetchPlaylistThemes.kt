/*
 * Fetches playlist themes and builds PlaylistThemes from the mapped tag list and default theme id,
 * returning errors in a Result without logging.
 */
package app.repository

import app.mapper.DtoMapper
import playlist.PlaylistThemes

/** playlist/themes:主题列表 + default_theme_id -> [PlaylistThemes]。 */
suspend fun VideoApiRepository.fetchPlaylistThemes() = runCatching {
    val dto = unwrapResponse(api.playlistThemes(), "playlist/themes")
    PlaylistThemes(
        DtoMapper.toTags(dto.themes),
        dto.defaultThemeId
    )
}
