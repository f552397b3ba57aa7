/*
 * Offers three suspend entry points: filter options, one page of filtered videos, and ranking
 * info. Each switches to Dispatchers.IO and hands off to a top-level loader function, passing the
 * repository itself so the loader can reach api. The Result from that loader is returned as is.
 */
package app.repository

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.model.filter.FilterResult
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowData
import com.pelrarix.bwandroidvideo.core.model.filter.RankingResult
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
     * JvmName pins the JVM-visible method name to match the Kotlin name.
     */
    @JvmName("fetchByIndex")
    suspend fun fetchByIndex(index: Int): Result<List<FilterRowData>> = withContext(Dispatchers.IO) {
        // The qualified this is needed because inside the withContext block, this refers to the
        // CoroutineScope and not the repository.
        loadFilterOptions(this@FilterRepository, index)
    }

    @JvmName("fetchSearchPage")
    suspend fun fetchSearchPage(
        index: Int,
        typeId: String,
        region: String,
        year: String,
        sortOrder: String,
        keyword: String,
        page: Int,
        pageSize: Int,
    ): Result<FilterResult> = withContext(Dispatchers.IO) {
        // All eight query arguments are forwarded positionally in declared order; page and
        // pageSize are passed through without any checks here.
        loadFilterVideosContinuation(
            this@FilterRepository,
            index,
            typeId,
            region,
            year,
            sortOrder,
            keyword,
            page,
            pageSize,
        )
    }

    @JvmName("fetchTitleInfo")
    suspend fun fetchTitleInfo(title: String, type: String?): Result<RankingResult> = withContext(Dispatchers.IO) {
        // The names shift at this call: title is passed as typeId and type as sortId, and a null
        // type is forwarded as null.
        loadRankingContinuation(this@FilterRepository, typeId = title, sortId = type)
    }
}
