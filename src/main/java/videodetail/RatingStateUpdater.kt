/*
 * Builds a page transform that copies a given rating state into a detail page; kind 0 only swaps
 * the rating state, while any other kind also applies the mapper's rating when the page info has
 * selfScore set.
 */
package videodetail

import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailPageData
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState
import app.mapper.VideoDetailMapper

class RatingStateUpdater(private val rating: VideoRatingState, private val kind: Int) :
    Function1<VideoDetailPageData, VideoDetailPageData> {
    override fun invoke(page: VideoDetailPageData): VideoDetailPageData {
        return when (kind) {
            0 -> page.copy(ratingState = rating)
            else -> {
                val updated = page.copy(ratingState = rating)
                if (updated.info.selfScore) VideoDetailMapper.withRating(updated, rating) else updated
            }
        }
    }
}
