package app.filter3

import com.pelrarix.bwandroidvideo.core.model.review.MyReview
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState

/** Header rating and current review summary. */
data class ReviewHeaderUi(
    val rating: VideoRatingState,
    val myReview: MyReview?,
)
