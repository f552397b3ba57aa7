/*
 * Serves a channel's banner list, channel data, extra sections, channel groups and paged lists
 * from per-channel in-memory maps keyed by channel id, calling the network only when the map has
 * no entry or forceRefresh is true. Each network call runs on the IO dispatcher through a helper
 * that is given this repository or its api. The OrEmpty and OrNull variants turn a failed request
 * into a success built from whatever the cache holds.
 */
package app.repository

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.core.model.ChannelGroup
import com.pelrarix.bwandroidvideo.core.model.HomeSection
import com.pelrarix.bwandroidvideo.core.model.KingKongData
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.core.model.home.PageUiConfigRecord
import com.pelrarix.bwandroidvideo.core.network.ApiService
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelRepository @Inject constructor(
    val api: ApiService,
    mock: ServiceProvider
) {

    // 本地缓存（ConcurrentHashMap）
    val channelData = ConcurrentHashMap<String, KingKongData>()
    /**
     * Banner lists per channel, read by getChannelList, getChannelListOrEmpty and
     * getChannelBundle.
     */
    val channelLists = ConcurrentHashMap<String, List<BannerItem>>()
    val extraLists = ConcurrentHashMap<String, List<HomeSection>>()
    /**
     * Page UI config per channel, only read by getConfigSync.
     */
    val pendingChannels = ConcurrentHashMap<String, PageUiConfigRecord>()

    // 频道列表
    @Volatile var cachedChannels: List<ChannelGroup>? = null

    // 有序缓存
    val orderedItems = LinkedHashMap<String, ChannelCacheSnapshot>()

    // ====================== public API ======================

    suspend fun getChannelList(channelId: String, forceRefresh: Boolean): Result<List<BannerItem>> {
        // Any non-null cached list is a hit, even an empty one; forceRefresh skips the lookup
        // entirely.
        if (!forceRefresh) {
            channelLists[channelId]?.let { return Result.success(it) }
        }
        // The fetch result is returned unchanged, whether success or failure.
        return withContext(Dispatchers.IO) { fetchBanners(channelId) }
    }

    /** 失败时回退到缓存列表，缓存里没有时返回空列表 */
    suspend fun getChannelListOrEmpty(channelId: String, forceRefresh: Boolean): Result<List<BannerItem>> {
        // A failed request is swallowed: the caller gets success with the cached list, or an empty
        // list if the channel was never cached, so the error never reaches it.
        val result = getChannelList(channelId, forceRefresh)
        if (result.isSuccess) return result
        return Result.success(channelLists[channelId].orEmpty())
    }

    /**
     * Needs all three maps to hold the channel; if the banner and data maps have it but the extras
     * map does not, the result is null. It never fetches.
     */
    fun getChannelBundle(channelId: String): CachedHomeData? {
        val list = channelLists[channelId] ?: return null
        val data = channelData[channelId] ?: return null
        val extra = extraLists[channelId] ?: return null
        return CachedHomeData(data, list, extra)
    }

    /**
     * Non-suspending peek that returns null on a miss and never fetches.
     */
    fun getExtraListCached(channelId: String): List<HomeSection>? = extraLists[channelId]

    /** The page UI config cached by the last label fetch for this channel; never fetches. */
    fun getConfigSync(channelId: String): PageUiConfigRecord? = pendingChannels[channelId]

    @JvmName("getAllChannels")
    suspend fun getAllChannels(forceRefresh: Boolean): Result<List<ChannelGroup>> {
        // The @Volatile field makes a list written by another thread visible to this check.
        if (!forceRefresh) cachedChannels?.let { return Result.success(it) }
        return withContext(Dispatchers.IO) { fetchChannelGroups() }
    }

    @JvmName("getChannelData")
    suspend fun getChannelData(channelId: String, forceRefresh: Boolean): Result<KingKongData> {
        if (!forceRefresh) channelData[channelId]?.let { return Result.success(it) }
        return withContext(Dispatchers.IO) { fetchKingKongCoroutine(channelId) }
    }

    /**
     * - 成功：返回请求结果
     * - 失败：Result.success(channelData[channelId])（注意：缓存里没有时会得到 null）
     */
    @JvmName("getChannelDataOrNull")
    suspend fun getChannelDataOrNull(channelId: String, forceRefresh: Boolean): Result<KingKongData?> {
        val r = getChannelData(channelId, forceRefresh)
        // On failure this returns success(null) when the channel is not cached, so callers must
        // check the value as well as isSuccess.
        return if (r.isSuccess) r else Result.success(channelData[channelId])
    }

    @JvmName("fetchChannelItem")
    suspend fun fetchChannelItem(channelId: String, itemId: String): Result<Pair<List<VideoItem>, List<VideoItem>>> {
        // Has no cache and always goes to the network.
        return withContext(Dispatchers.IO) { loadDailyUpdate(api, channelId, itemId) }
    }

    @JvmName("getExtraList")
    suspend fun getExtraList(channelId: String, forceRefresh: Boolean): Result<List<HomeSection>> {
        if (!forceRefresh) extraLists[channelId]?.let { return Result.success(it) }
        // A cache miss, or forceRefresh, builds a new loader for this channel and awaits it.
        return withContext(Dispatchers.IO) { RecommendLabelsLoader(this@ChannelRepository, channelId).load() }
    }

    @JvmName("sortItems")
    suspend fun sortItems(
        sortType: Int,
        pageNo: Int,
        pageSize: Int,
        items: List<String>
    ): Result<PagedVideos> = withContext(Dispatchers.IO) {
        // Arguments are reordered for the helper: sortItems(2, 1, 20, ids) calls it with (ids, 1,
        // 20, 2).
        loadRecommendLabelsMoreContinuation(this@ChannelRepository, items, pageNo, pageSize, sortType)
    }

    /**
     * The arguments are passed in declaration order, with sortType last.
     */
    @JvmName("fetchPage")
    suspend fun fetchPage(
        channelId: String,
        pageNo: Int,
        pageSize: Int,
        sortType: Int
    ): Result<RankingFetchResult> = withContext(Dispatchers.IO) {
        // The call takes the channel, category, page and size in the API's order.
        RankingFetchCall(this@ChannelRepository, channelId, pageNo, pageSize, sortType).fetch()
    }

}
