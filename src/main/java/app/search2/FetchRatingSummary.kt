/*
 * Loads one title's rating statistics and maps them into a rating state.
 */
package app.search2

import app.mapper.VideoDetailMapper
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState

/** Fetches aggregated rating statistics for a title. */
internal class FetchRatingSummary(
    private val titleRepository: TitleRepository,
    private val titleId: Long,
) {
    suspend operator fun invoke(): VideoRatingState {
        // The API is keyed by title name, so the id is first resolved through the repository.
        val ratingDto = ResponseHelper.unwrap(
            titleRepository.api.ratingSummary(titleRepository.getTitleName(titleId)),
        )
        return VideoDetailMapper.toRatingState(ratingDto)
    }
}
