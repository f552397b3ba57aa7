/*
 * Builds one pending DownloadItem from a play source and an episode index. It returns null when
 * the index has no episode, so callers can skip it.
 */
package app.download.select

import app.network.client.playSourceHeaders
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel

/** 把源与集数拼成一个待创建的 DownloadItem；集数越界返回 null。 */
object DownloadItemFactory {

    fun buildDownloadItem(
        ticketId: Long, title: String, subtitle: String, playSource: PlaySourceModel,
        pageIndex: Int, episodeIndex: Int, episodeUrl: String?, engine: PlaySourceModel?, toggleJson: String?,
    ): DownloadItem? {
        // getOrNull turns an out-of-range index, including a negative one, into a null result
        // instead of a throw.
        val item = playSource.episodes.getOrNull(episodeIndex) ?: return null
        // Headers come from engine when one is given, otherwise from playSource itself; episodeUrl
        // likewise overrides the episode's own playUrl.
        val map = playSourceHeaders(engine ?: playSource)
        // Headers are flattened to one "Key: Value" per line, so Referer=a and Origin=b become
        // "Referer: a\nOrigin: b"; an empty map is stored as null.
        return DownloadItem(
            DownloadItem.makeId(ticketId, pageIndex, episodeIndex), ticketId, title,
            subtitle, item.name, episodeIndex,
            playSource.name, pageIndex, episodeUrl ?: item.playUrl,
            DownloadState.WAITING, 0f, 0L, 0L, 0L, null,
            headers = if (map.isEmpty()) null else map.entries.joinToString(
                "\n", transform = { "${it.key}: ${it.value}" },
            ), parseSource = toggleJson,
        )
    }
}
