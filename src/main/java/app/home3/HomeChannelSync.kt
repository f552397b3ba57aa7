/*
 * Keeps the locally stored channel list in step with the server and records the user's channel
 * choices in ChannelPreferencesStore. syncChannelConfigs and refreshChannelOrder share
 * refreshThrottle: both stamp lastRefreshAt after a successful forced fetch, so a refresh also
 * blocks config syncs for the next five minutes. saveChannelSelection turns a selection into
 * hidden ids, and refreshChannelOrder later applies the saved order and those hidden ids to fresh
 * server data. loadHome reads without forcing.
 */
package app.home3

import app.datastore.ChannelPreferencesStore
import app.repository.ChannelRepository
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.ChannelGroup
import javax.inject.Inject

open class HomeChannelSync @Inject constructor(
    val homeRepository: ChannelRepository,
    val store: ChannelPreferencesStore
) {

    // 记录上一次成功拉取服务端频道的时间，用于限制拉取频率。
    private val refreshThrottle = RefreshThrottle().apply { clock = { System.currentTimeMillis() } }

    /**
     * Always passes force = true. loadHome and saveChannelSelection call the repository with false
     * instead.
     */
    private val fetchGroups: suspend (Boolean) -> Result<List<ChannelGroup>> = { force ->
        homeRepository.getAllChannels(force)
    }

    open suspend fun loadHome(): Result<List<ChannelGroup>> =
        homeRepository.getAllChannels(false)

    /*
     * 用服务端最新的 uiConfig / activity 刷新本地频道，5 分钟内只拉取一次。
     * 未拉取、拉取失败或没有任何变化时返回 null。
     */
    open suspend fun syncChannelConfigs(current: List<Channel>): List<Channel>? {
        if (current.isEmpty()) return null

        val lastRefreshAt = refreshThrottle.lastRefreshAt
        // With lastRefreshAt 1_000_000 and a clock of 1_200_000, the gap is 200_000 < 300_000, so
        // nothing is fetched. A null lastRefreshAt means no fetch has succeeded yet.
        if (lastRefreshAt != null && refreshThrottle.clock() - lastRefreshAt < 300_000L) return null

        val serverGroups = fetchGroups(true).getOrNull() ?: return null
        // The stamp is set only on success, so after a failed fetch the next call tries again at
        // once.
        refreshThrottle.lastRefreshAt = refreshThrottle.clock()

        // 服务端频道按 channelId 建索引，同 id 只取第一个。
        val serverById = LinkedHashMap<String, Channel>()
        for (group in serverGroups) {
            for (channel in group.channels) {
                // Channels with an empty id are never indexed, so local channels with an empty id
                // stay unchanged.
                if (channel.channelId.isNotEmpty() && !serverById.containsKey(channel.channelId)) {
                    serverById[channel.channelId] = channel
                }
            }
        }
        if (serverById.isEmpty()) return null

        // Local channels missing from the server pass through untouched. Matched ones always take
        // the server uiConfig.
        val updated = current.map { channel ->
            val serverChannel = serverById[channel.channelId] ?: return@map channel
            // 类型和活动 id 都一致时才采用服务端的活动数据
            val sameActivity = channel.type == serverChannel.type &&
                channel.activity?.activityId == serverChannel.activity?.activityId
            channel.copy(
                uiConfig = serverChannel.uiConfig,
                activity = if (sameActivity) serverChannel.activity else channel.activity
            )
        }
        // Channel has copy, so this is structural equality; an unchanged list skips the store
        // write.
        if (updated == current) return null

        store.editPreferences(updated)
        return updated
    }

    suspend fun saveChannelSelection(channels: List<Channel>) {
        // An empty selection writes nothing, so the hidden list is left as it was.
        if (channels.isEmpty()) return

        val selectedIds = channels.map { it.channelId }

        // 后端定义的候选频道全集，取不到时回退到本地展示缓存，再回退到空。
        val allChannels = homeRepository.getAllChannels(false).getOrNull()
        // Only the first group counts as the catalog. The cache fallback is used only when the
        // fetch fails or returns no groups.
        val catalogIds = allChannels?.firstOrNull()?.channels?.map { it.channelId }
            ?: store.loadTabsCache()?.map { it.channelId }
            ?: emptyList()

        val existRemovedIds = store.loadRemovedIds()

        // 未被选中的候选频道并入隐藏名单，已选中的一律清出隐藏名单。
        val selectedSet = selectedIds.toSet()
        val newlyHidden = catalogIds.filterNot { it in selectedSet }
        // Catalog [a, b, c], selection [a] and stored [c, d] give newly hidden [b, c], union {b,
        // c, d}, minus {a}, so [b, c, d].
        val newRemovedIds = ((newlyHidden + existRemovedIds).toSet() - selectedSet).toList()

        // Both the id overload and the channel-list overload of editPreferences are written, ids
        // first.
        store.editPreferences(selectedIds)
        store.saveRemovedIds(newRemovedIds)

        store.editPreferences(channels)
    }

    open suspend fun refreshChannelOrder(): Result<List<Channel>> {
        val savedOrder = store.loadChannelOrder()
        val userRemovedIds = store.loadRemovedIds()

        val response = fetchGroups(true)
        if (response.isFailure) {
            // 拉取失败时回退到本地展示缓存，没有缓存才返回失败。
            val cached = store.loadTabsCache()
            // The cached list is returned as a success, so callers cannot tell it from fresh data;
            // the throttle stamp is not updated here.
            return if (cached != null) {
                Result.success(cached)
            } else {
                Result.failure(response.exceptionOrNull() ?: IllegalStateException("channels fetch failed"))
            }
        }
        val serverGroups = response.getOrThrow()

        // With no saved order and no hidden ids, the first server group is used as is.
        var channels = serverGroups.firstOrNull()?.channels ?: emptyList()
        if (savedOrder.isNotEmpty() || userRemovedIds.isNotEmpty()) {
            // The index spans every group, so a saved id from a later group is still placed. For
            // duplicate ids, associateBy keeps the last one.
            val index = serverGroups.flatMap { it.channels }.associateBy { it.channelId }

            // 先按本地保存的顺序排列仍存在的频道
            val orderedChannels = savedOrder.mapNotNull { index[it] }
            val orderedIds = orderedChannels.mapTo(LinkedHashSet()) { it.channelId }

            // 再追加其余频道；用户移除过的频道不再出现，固定频道除外
            val removedSet = userRemovedIds.toSet()
            val restChannels = channels.filter {
                // Remaining channels come only from the first group. A fixed channel is appended
                // even if the user hid it.
                it.channelId !in orderedIds && (it.channelId !in removedSet || it.isFixed)
            }
            val merged = orderedChannels + restChannels

            // 服务端顺序里排在第一个固定频道之前的频道
            val firstFixedIndex = channels.indexOfFirst { it.isFixed }
            // A result of -1 (no fixed channel) or 0 (a fixed channel first) leaves headIds empty.
            val headIds: Set<String> = if (firstFixedIndex > 0) {
                channels.take(firstFixedIndex).mapTo(HashSet()) { it.channelId }
            } else {
                emptySet()
            }
            val headChannels = merged.filter { !it.isFixed && it.channelId in headIds }
            val fixedChannels = merged.filter { it.isFixed }
            val otherChannels = merged.filter { !it.isFixed && it.channelId !in headIds }
            // With merged [x, F, h], F fixed and h before F on the server, the result is [h, F,
            // x]: the fixed channels stay where the server puts them, ahead of the user's order.
            channels = headChannels + fixedChannels + otherChannels
        }

        store.editPreferences(channels.map { it.channelId })
        store.editPreferences(channels)
        // Stamping here makes syncChannelConfigs skip for five minutes after a refresh.
        refreshThrottle.lastRefreshAt = refreshThrottle.clock()
        return Result.success(channels)
    }
}
