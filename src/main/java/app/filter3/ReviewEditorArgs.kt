package app.filter3

import com.pelrarix.bwandroidvideo.core.model.review.MyReview

/**
 * Arguments for opening the review editor.
 */
data class ReviewEditorArgs(
    val stars: Int,
    val content: String,
    val myReview: MyReview?,
    val contentMax: Int,
)
