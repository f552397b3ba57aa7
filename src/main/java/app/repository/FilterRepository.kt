package app.repository

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 筛选相关请求，均在 IO 线程执行并以 [Result] 返回。
 */
class FilterRepository @Inject constructor(
    mock: ServiceProvider,
    val api: ApiService,
) {

    /**
     * All three fetches switch to Dispatchers.IO, so callers may start them from the main thread.
     */
    suspend fun fetchByIndex(index: Int): Result<FilterOptionsData> = withContext(Dispatchers.IO) {
        LoadFilterOptionsContinuation(this@FilterRepository, index).fetch()
    }

    suspend fun fetchSearchPage(
        index: Int,
        typeId: String,
        region: String,
        year: String,
        sortOrder: String,
        keyword: String,
        page: Int,
        pageSize: Int,
    ): Result<FilterVideosData> = withContext(Dispatchers.IO) {
        // Filter values and paging are passed through as given, with no range or empty-string
        // check here.
        LoadFilterVideosContinuation(
            repository = this@FilterRepository,
            index = index,
            typeId = typeId,
            region = region,
            year = year,
            sortOrder = sortOrder,
            keyword = keyword,
            page = page,
            pageSize = pageSize,
        ).fetch()
    }

    suspend fun fetchTitleInfo(title: String, type: String): Result<FilterTitleInfo> = withContext(Dispatchers.IO) {
        LoadRankingContinuation(this@FilterRepository, title = title, type = type)
            .fetch()
    }
}
