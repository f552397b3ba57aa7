/*
 * Groups one video's episode download items under a single title and cover.
 */
package com.pelrarix.bwandroidvideo.core.model.download

/** 同一影片的多集下载 */
data class DownloadVideoGroup(
    val videoId: Long,
    val videoTitle: String,
    val coverUrl: String,
    val episodes: List<DownloadItem>
) {
    val episodeCount: Int get() = episodes.size
    /**
     * A zero totalBytes on an episode adds nothing to this sum.
     */
    val totalBytes: Long get() = episodes.sumOf { it.totalBytes }
}
