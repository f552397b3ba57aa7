/*
 * Requests one more page of recommended-label videos for a channel and maps each record to a video
 * item. Failures, including an unsuccessful reply, come back as a failed Result holding a
 * ServerErrorException.
 */
package app.repository

import app.home3.VideoMapper
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.data.dto.home.RecommendLabelsMoreDto

suspend fun loadRecommendLabelsMoreContinuation(
    repository: ChannelRepository,
    tagIds: List<String>,
    pageNum: Int,
    pageSize: Int,
    channelId: Int,
) = runCatching {
    // ["3","7"] becomes "3,7"; an empty list becomes null, which orEmpty below sends as an empty
    // string.
    val tagAlbumIds = tagIds.takeIf { it.isNotEmpty() }?.joinToString(",")
    val response = repository.api.recommendLabelsMore(
        sectionId = channelId,
        page = pageNum,
        pageSize = pageSize,
        excludeVodIds = tagAlbumIds.orEmpty(),
    )
    if (!response.isSuccess || response.data == null) {
        throw ServerErrorException(response.msg ?: "labels more fetch failed")
    }

    val data = response.data as RecommendLabelsMoreDto
    // A null list yields no videos, and a null hasMore is taken as false, so paging stops.
    PagedVideos(
        videos = data.list.orEmpty().map { record ->
            VideoMapper.toVideoItem(record)
        },
        hasMore = data.hasMore ?: false,
    )
}
