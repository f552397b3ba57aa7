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
    suspend fun fetchItems(activityType: Int): Result<ActivityPageContent> =
        withContext(Dispatchers.IO) { ActivityPageFetch(this@HomeRepository, activityType)() }
}
