/*
 * Sends the desired up-vote state for a title, by name, and returns the server's resulting up flag
 * and count.
 */
package app.search2

import video.VideoInteractionResult

/** Toggles the up vote for a title. */
internal class ToggleUpvote(
    private val titleRepository: TitleRepository,
    private val titleId: Long,
    private val up: Boolean,
) {
    suspend operator fun invoke(): VideoInteractionResult {
        val title = titleRepository.getTitleName(titleId)
        // The form carries the resolved name, not the id.
        val dto = ResponseHelper.unwrap(
            titleRepository.api.upvoteToggle(mapOf("title" to title, "up" to up)),
        )
        return VideoInteractionResult(
            selected = dto.isUp,
            count = dto.upCount,
        )
    }
}
