/*
 * Sets a title's collected flag on the server using its locally held title, poster and source,
 * returning the new state.
 */
package app.search2

import helpers.toSourceParams
import app.net.ServerErrorException
import video.VideoInteractionResult

/** Toggles the collection status of a title and returns whether it is now collected. */
internal class ToggleFavorite(
    private val titleRepository: TitleRepository,
    private val titleId: Long,
    private val collect: Boolean,
) {
    suspend operator fun invoke(): VideoInteractionResult {
        // Without a held context for the id, the call fails with a ServerErrorException before any
        // request.
        val context = titleRepository.contexts.getById(titleId.toInt())
            ?: throw ServerErrorException("影片信息未就绪,请稍后再试")
        val form = mapOf<String, Any>(
            "title" to context.title,
            "collect" to collect,
            "poster" to context.poster,
            "source" to context.source.toTitleSource().toSourceParams(),
        )
        val dto = ResponseHelper.unwrap(titleRepository.api.favoriteToggle(form))
        // Count is fixed at zero; only the collected flag is reported.
        return VideoInteractionResult(
            selected = dto.isCollected,
            count = 0,
        )
    }
}
