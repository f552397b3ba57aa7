package app.download.select

import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel

/** 把源与集数拼成一个待创建的 DownloadItem；集数越界返回 null。 */
object DownloadItemFactory {

    fun buildDownloadItem(
        videoId: Long, videoTitle: String, coverUrl: String, source: PlaySourceModel,
        sourceIndex: Int, episodeIndex: Int, playUrl: String?, configSource: PlaySourceModel?, proxyUrl: String?,
    ): DownloadItem? {
        // A null here means no DownloadItem is built.
        val item = (M9.w_2.R0(episodeIndex, source.episodes) as EpisodeItem?) ?: return null
        // configSource, when given, takes precedence over source for the config map.
        val map = com.bumptech.glide.d.s(configSource ?: source)
        // Items start WAITING with zero progress and sizes, and an explicit playUrl overrides the
        // episode's own. configJson puts one "key: value" per line, so two entries give "a: 1\nb:
        // 2". An empty map stores null.
        return DownloadItem(
            DownloadItem.makeId(videoId, sourceIndex, episodeIndex), videoId, videoTitle,
            coverUrl, item.name, episodeIndex,
            source.name, sourceIndex, playUrl ?: item.playUrl,
            DownloadState.WAITING, 0f, 0L, 0L, 0L, null,
            configJson = if (map.isEmpty()) null else map.entries.joinToString(
                "\n", transform = { "${it.key}: ${it.value}" },
            ), proxyUrl = proxyUrl,
        )
    }
}
