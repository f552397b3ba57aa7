/*
 * Holds one user feedback entry with its reply, replied flag, numeric status and second-based
 * creation and reply timestamps.
 */
package com.pelrarix.bwandroidvideo.core.model.helpfeedback

/** 我的反馈记录 */
data class FeedbackRecord(
    val id: Int,
    val content: String,
    val reply: String,
    val replied: Boolean,
    /** 0 待处理 / 1 已处理 */
    val status: Int,
    val createdAtSec: Long,
    val repliedAtSec: Long,
) {
    companion object {
        /**
         * Named values for the status field.
         */
        const val STATUS_PENDING = 0
        const val STATUS_PROCESSED = 1
    }
}
