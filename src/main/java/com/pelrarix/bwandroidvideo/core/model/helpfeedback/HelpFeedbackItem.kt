package com.pelrarix.bwandroidvideo.core.model.helpfeedback

/** 帮助反馈常见问题项 */
data class HelpFeedbackItem(
    val id: Int,
    val question: String,
    val answer: String,
)
