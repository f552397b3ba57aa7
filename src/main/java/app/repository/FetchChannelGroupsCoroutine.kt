/*
 * Fetches channel groups, maps them to ChannelGroup models and caches them; runCatching turns any
 * thrown error, including a server failure, into a failed Result.
 */
package app.repository

import app.net.ServerErrorException
import app.home3.ChannelMapper
import com.pelrarix.bwandroidvideo.core.model.ChannelGroup
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelGroupDto

internal suspend fun ChannelRepository.fetchChannelGroups(): Result<List<ChannelGroup>> = runCatching {
    val resp = api.channelGroups("activity,h5page")
    val data = resp.data?.let { @Suppress("UNCHECKED_CAST") (it as List<ChannelGroupDto>) }
    if (!resp.isSuccess || data == null) {
        throw ServerErrorException(resp.msg ?: "channels fetch failed")
    }
    // The cache is written only after mapping succeeds, so a failure keeps the old value.
    ChannelMapper.toChannelGroups(data).also { cachedChannels = it }
}
