/*
 * Fetches one page of danmaku for an episode, starting at startTime with no upper time bound, and
 * returns only the page's item list.
 */
package app.repository

import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto

/** 单页弹幕拉取，供 [DelegatingHandler] 分页收集使用。 */
suspend fun DanmakuRepository.fetchDanmakuPage(
    vodId: Int,
    episodeId: Int,
    startTime: Double?,
    count: Int,
): List<DanmakuItemDto> {
    val body = api.danmakuList(vodId = vodId, episodeId = episodeId, from = startTime, to = null, limit = count)
    val page = body.unwrapData()
    return page.list
}
