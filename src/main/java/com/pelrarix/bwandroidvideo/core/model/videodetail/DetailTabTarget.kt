/*
 * Closed set of tab destinations: a web URL, an H5 path, or a rich-text docId.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

sealed interface DetailTabTarget {
    data class Webview(
        val url: String
    ) : DetailTabTarget

    data class H5(
        val h5Path: String
    ) : DetailTabTarget

    data class RichText(
        val docId: Int
    ) : DetailTabTarget
}
