/*
 * Fetches one page of the recommend ranking and rejects responses that are unsuccessful or have no
 * data. From the rest it builds a RankingFetchResult, filling in defaults for missing fields.
 */
package app.repository

import app.datastore.AppUtils.toVideoItems
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.RankingCategory
import com.pelrarix.bwandroidvideo.data.dto.home.RankingResponseDto

/**
 * 推荐榜分页获取。
 */
internal class RankingFetchCall(
    private val repository: ChannelRepository,
    private val keyword: String,
    private val pageNo: Int,
    private val sortType: Int,
    private val pageSize: Int,
) {
    suspend fun fetch(): Result<RankingFetchResult> = runCatching {
        val response = repository.api.recommendRanking(
            keyword,
            pageNo,
            sortType,
            pageSize,
        )
        // Either a failed flag or null data throws; the server's msg is used as the message, or a
        // fixed text when msg is null.
        if (!response.isSuccess || response.data == null) {
            throw ServerErrorException(
                response.msg ?: "ranking fetch failed",
            )
        }
        val data = response.data as RankingResponseDto
        // categories stays null when the DTO list is null. An entry is dropped when its id is null
        // or its trimmed name is empty: " " drops, while " Top " becomes "Top".
        val categories = data.categories
            ?.mapNotNull { dto ->
                val id = dto.id ?: return@mapNotNull null
                val name = dto.name?.trim().orEmpty()
                if (name.isNotEmpty()) RankingCategory(id, name) else null
            }
        // A null list yields an empty video list.
        val items = data.list.orEmpty().toVideoItems()
        // A missing total defaults to 0 and a missing hasMore to false.
        RankingFetchResult(
            categories = categories,
            videos = items,
            total = data.total ?: 0,
            hasMore = data.hasMore ?: false,
        )
    }
}
