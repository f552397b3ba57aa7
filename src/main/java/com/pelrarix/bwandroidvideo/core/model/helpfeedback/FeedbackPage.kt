package com.pelrarix.bwandroidvideo.core.model.helpfeedback

/** 反馈列表分页 */
data class FeedbackPage(
    val records: List<FeedbackRecord>,
    val total: Int,
    val totalPage: Int,
)
