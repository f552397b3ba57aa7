/*
 * Lists the reasons a comment can be reported, each with a fixed lowercase apiValue.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail.comment

enum class VideoCommentReportReason(val apiValue: String) {
    SPAM("spam"),
    ABUSE("abuse"),
    NSFW("nsfw"),
    POLITICAL("political"),
    OTHER("other"),
}
