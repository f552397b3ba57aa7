/*
 * Loads one page of collected items, either from the repository's own loader when rule mode is on,
 * or from the API, where each entry is paired with its watch-history item. Any failure, including
 * a non-success response, is logged and returned as a failed Result instead of being thrown.
 */
package app.repository

import android.util.Log
import app.mapper.DtoMapper
import app.model.MyCollectionPage
import app.net.ServerErrorException

/** 加载收藏列表。 */
class LoadCollectionListSuspend(
    private val repository: TitleRepository,
    private val pageNum: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(): Result<MyCollectionPage> {
            return runCatching {
                if (repository.external.isRuleModeEnabled()) {
                    // 外部来源开启时由仓库自行加载
                    repository.loadFavorites(pageNum, pageSize)
                } else {
                    // 接口分页获取收藏，并为每一项查询观看记录
                    val response = repository.api.videoCollectList(pageNum, pageSize)
                    // Null data and isSuccess false both throw; when msg is null the message falls
                    // back to fixed text.
                    val dto = response.data?.takeIf { response.isSuccess }
                        ?: throw ServerErrorException(response.msg ?: "collect list failed")

                    val items = dto.list.map { entity ->
                        val historyItem = repository.watchHistory
                            .getHistoryItem(entity.videoId)
                        DtoMapper.toCollectionItem(entity, historyItem)
                    }
                    MyCollectionPage(items = items, hasMore = dto.hasMore)
                }
            }.onFailure {
                Log.w("MyCollectionRepo", "loadCollectionList(p$pageNum) 失败: ${it.message}")
            }
    }
}
