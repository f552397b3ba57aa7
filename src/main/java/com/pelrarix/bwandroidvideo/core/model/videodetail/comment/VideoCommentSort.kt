/*
 * Lists the comment sort orders, each with a lowercase apiValue.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail.comment

enum class VideoCommentSort(val apiValue: String) {
    HOT("hot"),
    LATEST("latest"),
}
