/*
 * Fetches a page for the channel and returns it paired with pageNumber. A failed fetch becomes
 * null through getOrNull instead of throwing.
 */
package app.home.channel

import app.repository.RankingFetchResult

/**
 * 并发加载的单页请求。
 *
 * 把 Repository.fetchPage 返回的 [Result] 统一转成"成功值或 null"，
 * 并与传入的页号组成一对返回。
 */
internal class LoadPageRequest(
    private val pageNumber: Int,
    private val presenter: ChannelViewModel,
) {
    suspend operator fun invoke(): Pair<Int, RankingFetchResult?> {
        val result = presenter.repo.fetchPage(presenter.channelId, 0, 1, 8)
            .getOrNull()
        return pageNumber to result
    }
}
