package app.feedback.injection

import com.pelrarix.bwandroidvideo.core.model.helpfeedback.HelpFeedbackItem

/** FAQ 一行：数据 + 展开状态 */
data class HelpFaqRow(val item: HelpFeedbackItem, val expanded: Boolean)
