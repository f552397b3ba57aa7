/*
 * Loads the review head for a target from the remote source and maps the returned object into the
 * domain head model.
 */
package review

import com.pelrarix.bwandroidvideo.core.model.review.ReviewHead
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import com.pelrarix.bwandroidvideo.data.dto.review.ReviewHeadDto

/** 拉取影评头部。 */
class FetchHeadUseCase(
    private val repository: ReviewRepository,
) {
    suspend operator fun invoke(target: ReviewTarget): ReviewHead {
        val dto = repository.remote.fetchHead(target) as ReviewHeadDto
        return ReviewHeadMapper.toReviewHead(dto)
    }
}
