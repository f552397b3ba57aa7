/*
 * Says what a report points at: a whole review or one reply.
 */
package com.pelrarix.bwandroidvideo.core.model.review

/** 佬友锐评：举报目标。 */
sealed interface ReviewReportTarget {
    data class Review(val reviewId: Long) : ReviewReportTarget
    data class Reply(val replyId: Int) : ReviewReportTarget
}
