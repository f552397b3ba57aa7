/*
 * Fetches recommended label sections for one page key and stores them, with the page UI config, in
 * the repository's shared maps.
 */
package app.repository

import app.home3.ChannelUiConfigMapper
import app.home3.HomeSectionMapper
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.HomeSection
import com.pelrarix.bwandroidvideo.core.model.home.PageUiConfigRecord

internal class RecommendLabelsLoader(
    private val repository: ChannelRepository,
    private val pageKey: String,
) {
    suspend fun load(): Result<List<HomeSection>> = runCatching {
        val resp = repository.api.recommendLabels(channelId = pageKey, platform = "android", caps = "h5page")
        val data = resp.data
        // A response without data counts as a failure even when flagged successful, and
        // runCatching turns the thrown exception into a failed Result.
        if (!resp.isSuccess || data == null) {
            throw ServerErrorException(resp.msg ?: "recommend labels fetch failed")
        }
        val sections = HomeSectionMapper.mapRecommendSections(data)
        // Both maps are keyed by pageKey, so reloading the same page replaces its earlier entries.
        repository.extraLists[pageKey] = sections
        repository.pendingChannels[pageKey] = PageUiConfigRecord(
            pageId = pageKey,
            uiConfig = ChannelUiConfigMapper.toChannelUiConfig(resp.uiConfig),
        )
        sections
    }
}
