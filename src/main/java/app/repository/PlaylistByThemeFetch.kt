/*
 * Fetches one page of theme cards for a theme and maps each card together with the current origin,
 * returning a Result without logging.
 */
package app.repository

import app.mapper.DtoMapper
import app.session2.OriginHolder

/** playlist/by-theme:themeId/pageSize/page -> 主题卡片列表。 */
suspend fun VideoApiRepository.playlistByThemeFetch(themeId: Int, pageSize: Int, page: Int) =
    runCatching {
        val response = api.playlistByTheme(themeId, pageSize, page)
        // When OriginHolder.origin is null, this fixed URL is handed to every card mapping
        // instead.
        val __o =
            OriginHolder.origin ?: "http://service-origin-unavailable.invalid"
        unwrapResponse(
            response, "playlist/by-theme"
        ).themeCards.map { card -> DtoMapper.toThemeCard(card, __o) }
    }
