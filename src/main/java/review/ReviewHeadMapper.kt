/*
 * Converts the server review-head DTO into the domain ReviewHead in one expression and fills
 * defaults for missing fields. The rating is built by VideoDetailMapper through a temporary
 * VideoRatingDto, while the own review, tier counts and limits are derived here. Nothing is
 * stored, so calls need no ordering.
 */
package review

import com.pelrarix.bwandroidvideo.core.model.review.MyReview
import com.pelrarix.bwandroidvideo.core.model.review.ReviewHead
import com.pelrarix.bwandroidvideo.core.model.review.ReviewStatus
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTierCounts
import com.pelrarix.bwandroidvideo.data.dto.review.ReviewHeadDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoRatingDto
import app.mapper.VideoDetailMapper

/**
 * Tier key examples: "star3" and "tier3" both become 3, and toMap keeps the later pair. "star6"
 * and "tierstar2" are dropped, and {"star2": -3} gives 2 to 0. An empty map gives EMPTY, but a
 * non-empty map whose keys all fail gives ReviewTierCounts of an empty map.
 */
object ReviewHeadMapper {

    /**
     * [ReviewHeadDto] → domain [ReviewHead]。只做形态转换：评分统计复用
     * [VideoDetailMapper.toRatingState]（无 scoreCount 时为 null）；本人评价按 status
     * 判驳回(0)/已发布(1)/待审(3)，内容去空白后为空或状态未知则视为无；
     * tierCounts 的键去掉 "star"/"tier" 前缀后取 1..5 档，计数小于 0 按 0 计；
     * 服务端未返或非正的 requireWatchSeconds/contentMax → 落默认 1200 / 1000。
     */
    fun toReviewHead(dto: ReviewHeadDto): ReviewHead =
        ReviewHead(
            rating = dto.scoreCount?.let {
                // Runs whenever scoreCount is present, even when score is null, so scoreCount 0
                // with no score still yields a rating built from 0.0 and myStars 0.
                VideoDetailMapper.toRatingState(
                    VideoRatingDto(
                        score = dto.score ?: 0.0,
                        scoreCount = it,
                        distribution = dto.distribution,
                        myStars = dto.myStars ?: 0,
                    ),
                )
            },
            myReview = dto.myReview?.let { r ->
                val text = r.content?.trim().orEmpty()
                // Content of only spaces trims to empty, so that review counts as absent whatever
                // its status, and the kept text is the trimmed form.
                if (text.isEmpty()) null else when (r.status) {
                    0 -> MyReview(r.id, ReviewStatus.REJECTED, text)
                    1 -> MyReview(r.id, ReviewStatus.APPROVED, text)
                    3 -> MyReview(r.id, ReviewStatus.PENDING, text)
                    else -> null
                }
            },
            tierCounts = dto.tierCounts
                ?.takeIf { it.isNotEmpty() }
                ?.mapNotNull { (key, count) ->
                    key.removePrefix("star").removePrefix("tier").toIntOrNull()
                        ?.takeIf { it in 1..5 }
                        ?.let { it to count.coerceAtLeast(0) }
                }
                ?.toMap()
                ?.let(::ReviewTierCounts)
                ?: ReviewTierCounts.EMPTY,
            canReview = dto.canReview ?: true,
            requireWatchSeconds = dto.requireWatchSeconds?.takeIf { it > 0 }
                ?: 1200L,
            contentMax = dto.contentMax?.takeIf { it > 0 } ?: 1000,
        )
}
