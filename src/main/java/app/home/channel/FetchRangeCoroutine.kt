/*
 * Asks the repository for this channel's ranking results between rangeStart and rangeEnd.
 */
package app.home.channel

import app.repository.RankingFetchResult

internal suspend fun ChannelViewModel.fetchRange(rangeStart: Int, rangeEnd: Int): Result<RankingFetchResult> {
    return this.repo.fetchPage(
        this.channelId,
        rangeStart,
        rangeEnd,
        8
    )
}
