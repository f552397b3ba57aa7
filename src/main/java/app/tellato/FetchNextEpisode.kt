/*
 * Looks up the episode after the given index in a series. It hands the callback a copy of the
 * series item carrying that episode's play fields, or null if no episode is found.
 */
package app.tellato

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem

internal class FetchNextEpisode(
    private val presenter: TellaToRecommendPresenter,
    private val seriesItem: TellaToItem,
    private val index: Int,
    private val callback: DispatchLambda
) {
    suspend fun run() {
        val result = presenter.episodeFeedRepo.fetchPage(
            seriesItem.seriesId,
            index + 1,
            null
        )
        // An episode id is the series id times 10000 plus the episode number.
        val episodeItem = result.getOrNull()?.items?.firstOrNull { item ->
            val episodeIndex = item.id - item.seriesId * 10000L
            // Example: series 7 at index 2 requests page 3 and matches item id 70003, because
            // 70003 - 70000 = 3.
            episodeIndex in 1..9999 && episodeIndex == (index + 1).toLong()
        }
            ?: result.getOrNull()?.items?.takeIf { it.size == 1 }?.firstOrNull()

        callback.invoke(
            episodeItem?.let { item ->
                seriesItem.copy(
                    playFrom = item.playFrom,
                    playUrl = item.playUrl,
                    playSource = item.playSource,
                    playSources = item.playSources
                )
            }
        )
    }
}
