/*
 * Holds one downloadable episode's metadata, state and byte counts, and turns those numbers into
 * display text. The companion builds the id from the video, source and episode indices and formats
 * byte counts in 1024-based units. The size texts read through formatBytes, and progressText reads
 * the progress fraction.
 */
package com.pelrarix.bwandroidvideo.core.model.download

/** 一集对应的下载条目 */
data class DownloadItem(
    val id: String,              // "videoId_sourceIndex_episodeIndex"
    val videoId: Long,
    val videoTitle: String,
    val coverUrl: String,
    val episodeName: String,
    val episodeIndex: Int,
    val sourceName: String,
    val sourceIndex: Int,
    val remoteUrl: String,
    val state: DownloadState,
    val progress: Float,         // 0.0 ~ 1.0
    val totalBytes: Long,
    val downloadedBytes: Long,
    val createdAt: Long,
    val failureReason: String?,
    val localPath: String? = null,           // 本地路径
    val playbackProgressMs: Long = 0L,       // 播放进度（毫秒）
    val headers: String? = null,             // 请求头
    val parseSource: String? = null         // 解析来源
) {
    companion object {
        /**
         * The same three values always give the same id; makeId(42, 1, 3) gives "42_1_3".
         */
        fun makeId(videoId: Long, sourceIndex: Int, episodeIndex: Int): String =
            "${videoId}_${sourceIndex}_${episodeIndex}"

        internal fun formatBytes(bytes: Long): String {
            // Zero or negative counts short-circuit to "0 B".
            if (bytes <= 0L) return "0 B"
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            var value = bytes.toDouble()
            var unitIndex = 0
            // Divides by 1024 until the value is below 1024 or the unit reaches TB, so 1536 bytes
            // ends at 1.5 with index 1, giving "1.5 KB"; larger sizes stay in TB.
            while (value >= 1024 && unitIndex < units.size - 1) {
                value /= 1024
                unitIndex++
            }
            return "%.1f %s".format(value, units[unitIndex])
        }
    }

    val downloadedSizeText: String get() = formatBytes(downloadedBytes)

    /**
     * An unknown total of zero or less shows empty text rather than "0 B".
     */
    val fileSizeText: String get() = if (totalBytes > 0) formatBytes(totalBytes) else ""

    val progressText: String
        get() {
            // Out-of-range progress shows as 0.0% or 100.0%; 0.456 becomes "45.6%".
            val clamped = progress.coerceIn(0f, 1f)
            return "%.1f%%".format(clamped * 100)
        }
}
