/*
 * Fetches banners for one position, maps them and caches the list under that position; a failure
 * leaves the cache untouched and returns a failed Result.
 */
package app.repository

import app.home3.BannerMapper
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.BannerItem

/**
 * 拉取指定位置的 banner 列表，成功后写入 [channelLists] 缓存。
 */
public suspend fun ChannelRepository.fetchBanners(position: String): Result<List<BannerItem>> =
    runCatching {
        // The position is sent as channelId.
        val resp = api.bannerList(channelId = position, platform = "android", caps = "h5page")
        val rows = resp.data?.takeIf { resp.isSuccess }
            ?: throw ServerErrorException(resp.msg ?: "banner fetch failed")
        BannerMapper.toBannerItems(rows).also { channelLists[position] = it }
    }
