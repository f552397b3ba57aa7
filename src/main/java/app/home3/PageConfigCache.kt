/*
 * Resolves a UI configuration for a channel id. It looks first for a channel in the repository's
 * channel groups, then for a per-page record from the repository's config or from a local map. The
 * pageRecords map is filled once from the store by preloadPages under the mutex, and persistPages
 * rewrites it to preferences after a remote record arrives. resolveConfig reads only what is
 * already in memory. resolveWithCallback may load channels, preload records, report a local record
 * early and query the repository before returning.
 */
package app.home3

import androidx.datastore.preferences.core.edit
import app.datastore.PageUiConfigStore
import app.datastore.pageUiConfigDataStore
import app.repository.ChannelRepository
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.ChannelGroup
import com.pelrarix.bwandroidvideo.core.model.home.ChannelUiConfigOrigin
import com.pelrarix.bwandroidvideo.core.model.home.PageConfigResolution
import com.pelrarix.bwandroidvideo.core.model.home.PageUiConfigRecord
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 统一缓存入口，加速并统一 pageId/channel 配置的读取与覆盖。
 */
open class PageConfigCache @Inject constructor(
    private val store: PageUiConfigStore,
    private val homeRepository: ChannelRepository
) {

    /**
     * Keyed by pageId, but looked up here by channelId.
     */
    private val pageRecords = ConcurrentHashMap<String, PageUiConfigRecord>()
    /**
     * Read outside the lock so calls after loading skip the mutex.
     */
    @Volatile
    private var loaded = false
    /**
     * Guards both the one-time load and persisting; kotlinx Mutex is not reentrant, so
     * persistPages must not run while it is held.
     */
    private val mutex = Mutex()

    fun resolveConfig(channelId: String): PageConfigResolution? {
        if (channelId.isEmpty()) {
            return null
        }
        val cachedChannel = homeRepository.cachedChannels?.let { findInChannels(channelId, it) }
        // A record from the repository takes precedence over the locally loaded one.
        val channelRecord = homeRepository.getConfigSync(channelId) ?: pageRecords[channelId]
        if (cachedChannel == null && channelRecord == null) {
            return null
        }
        val config = cachedChannel?.uiConfig
        val origin = when {
            cachedChannel != null -> ChannelUiConfigOrigin.CHANNEL
            channelRecord != null -> ChannelUiConfigOrigin.PAGE
            else -> ChannelUiConfigOrigin.UNKNOWN
        }
        // A found channel wins, and any page record is ignored; activityTheme is set only for
        // activity channels.
        if (cachedChannel != null) {
            return PageConfigResolution(
                uiConfig = config,
                origin = origin,
                channelName = cachedChannel.name,
                activityTheme = if (cachedChannel.isActivityChannel) cachedChannel.activity else null
            )
        }
        return channelRecord?.let {
            PageConfigResolution(
                uiConfig = it.uiConfig,
                origin = origin
            )
        } ?: PageConfigResolution(origin = ChannelUiConfigOrigin.UNKNOWN)
    }

    suspend fun findChannel(channelId: String): Channel? {
        // A failed channel load yields null, so failure is treated like not found.
        return homeRepository.getAllChannels(false).getOrNull()?.let { findInChannels(channelId, it) }
    }

    suspend fun preloadPages() {
        if (loaded) return
        mutex.withLock {
            // Checked again inside the lock so concurrent callers load the store only once.
            if (loaded) return
            // putIfAbsent keeps any record already put in memory rather than overwriting it with
            // the stored one.
            store.loadRecords().forEach { record ->
                pageRecords.putIfAbsent(record.pageId, record)
            }
            loaded = true
        }
    }

    open suspend fun resolveWithCallback(
        channelId: String,
        onFirstReady: (PageConfigResolution) -> Unit
    ): PageConfigResolution {
        // An empty id returns a default resolution without invoking the callback.
        if (channelId.isEmpty()) return PageConfigResolution()
        val cachedChannel = checkBaseChannelCache(channelId)
        cachedChannel?.let { return buildChannelResolution(it) }
        findChannel(channelId)?.let { return buildChannelResolution(it) }
        // Loads stored records before the local lookup below.
        preloadPages()
        // 1. 优先查 datastore 本地配置
        pageRecords[channelId]?.let { local ->
            onFirstReady(PageConfigResolution(uiConfig = local.uiConfig, origin = ChannelUiConfigOrigin.PAGE))
        }
        // 2. 主动 fetchOnline，远端有就写入 datastore，并作为最终结果
        homeRepository.getExtraList(channelId, false)
        // Read only after getExtraList has returned.
        val remote = homeRepository.getConfigSync(channelId)
        if (remote != null) {
            pageRecords[channelId] = remote
            // Writes the whole map, not just this record.
            persistPages()
            return PageConfigResolution(uiConfig = remote.uiConfig, origin = ChannelUiConfigOrigin.PAGE)
        }
        // 3. fallback 兜底本地
        val finalConfig = pageRecords[channelId] ?: PageUiConfigRecord(channelId, null)
        return PageConfigResolution(uiConfig = finalConfig.uiConfig, origin = ChannelUiConfigOrigin.PAGE)
    }

    private fun checkBaseChannelCache(channelId: String): Channel? {
        return homeRepository.cachedChannels?.let { findInChannels(channelId, it) }
    }

    private suspend fun persistPages() {
        mutex.withLock {
            val records = pageRecords.values.toList()
            // All records are stored as one JSON list under recordsKey, replacing the previous
            // value.
            store.context.pageUiConfigDataStore.edit { preferences ->
                preferences[store.recordsKey] = store.recordsAdapter.toJson(records)
            }
        }
    }

    private fun buildChannelResolution(channel: Channel): PageConfigResolution {
        return PageConfigResolution(
            uiConfig = channel.uiConfig,
            origin = ChannelUiConfigOrigin.CHANNEL,
            channelName = channel.name,
            activityTheme = if (channel.isActivityChannel) channel.activity else null
        )
    }

    /**
     * Looks one level deep, into each group's channels, and returns the first id match in group
     * order, or null.
     */
    companion object {
        // Searches the channels together with their nested channels.
        @JvmStatic
        fun findInChannels(channelId: String, channels: List<ChannelGroup>): Channel? =
            channels.asSequence()
                .flatMap { group -> group.channels }
                .firstOrNull { it.channelId == channelId }
    }
}
