/*
 * Fetches the kingkong list for a page and sorts its items by sort. The sorted copy is cached in
 * channelData under pageId and returned in a Result.
 */
package app.repository

import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.KingKongData

internal suspend fun ChannelRepository.fetchKingKongCoroutine(pageId: String): Result<KingKongData> = runCatching {
    val response = api.kingkongList(pageId, "h5page")
    // An unsuccessful response or null data throws, so the Result fails and channelData keeps any
    // earlier entry for pageId.
    if (!response.isSuccess || response.data == null) {
        throw ServerErrorException(response.msg ?: "kingkong fetch failed")
    }

    val resolved = response.data

    val sorted = resolved.copy(
        items = resolved.items.sortedBy { it.sort }
    )
    channelData[pageId] = sorted
    sorted
}
