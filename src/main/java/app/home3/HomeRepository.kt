package app.home3

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 活动卡片仓库，在 IO 线程拉取数据。
 */
class HomeRepository @Inject constructor(
    val apiService : ApiService,
    mock: ServiceProvider
) {

    /**
     * 拉取活动卡片，结果以 Result 返回。
     *
     * @param activityType 活动类型
     */
    suspend fun fetchItems(activityType: Int): Result<MsgAppApisResult<List<HomeItem>>> =
        withContext(Dispatchers.IO){
            // A failed call stays a failure in the Result; only a successful page is mapped.
            apiService.getActivityPage(200, 1, activityType, 1)
                .map { data ->
                    val list = data.list?.mapIndexedNotNull { _, card -> card.toHomeItem() } ?: emptyList()
                    // A null list becomes empty, and a null type is passed as 0.
                    MsgAppApisResult(
                        list = Item.getList(list, data.type?: 0)
                    )
                }
        }
}
