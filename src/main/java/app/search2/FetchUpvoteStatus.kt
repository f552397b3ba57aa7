/*
 * Resolves a title's name from its id, fetches its up-vote status, and returns the up-voted flag
 * with the total up count.
 */
package app.search2

import video.VideoInteractionResult

/** Fetches whether a title was up-voted and its total count. */
internal class FetchUpvoteStatus(
    private val titleRepository: TitleRepository,
    private val titleId: Long,
) {
    suspend operator fun invoke(): VideoInteractionResult {
        val title = titleRepository.getTitleName(titleId)
        val dto = ResponseHelper.unwrap(titleRepository.api.upvoteStatus(title))
        return VideoInteractionResult(
            selected = dto.isUp,
            count = dto.upCount,
        )
    }
}
