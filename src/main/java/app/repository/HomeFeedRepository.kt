/*
 * Loads a channel's feed for a tab date and maps each VideoItem to a HomeVideoUi, formatting the
 * date into the request string first. A failed Result passes through unchanged. hasSession treats
 * any non-null first value of quaternaryUserFlow as a session.
 */
package app.repository

import app.datastore.UserPrefsStore
import app.home.HomeDateFormats
import app.home.video.HomeVideoUi
import app.home.CalriVio2
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class HomeFeedRepository @Inject constructor(
    private val homeRepository: ChannelRepository,
    private val sessionStore: UserPrefsStore,
) {

    suspend fun hasSession(): Boolean {
        return sessionStore.quaternaryUserFlow.first() != null
    }

    @JvmName("loadHomeFeed")
    suspend fun loadHomeFeed(channelId: String, tabDate: Date): Result<List<HomeVideoUi>> {
        val dateText = HomeDateFormats.requestDate.format(tabDate)
        // Result.map transforms only a success, and only the first component of the fetched value
        // is turned into UI items.
        return homeRepository.fetchChannelItem(channelId, dateText).map { items ->
            items.first.map(::toHomeVideoUi)
        }
    }

    private fun toHomeVideoUi(item: VideoItem): HomeVideoUi {
        // "vip" and "svip" both give the VIP badge, and any other type gives no badge.
        val calriVio = when (item.calriVioType) {
            "free" -> CalriVio2.NEW
            "vip", "svip" -> CalriVio2.VIP
            else -> null
        }
        // For example, tags ["HD", " ", "Dub"] become "HD·Dub", with blank tags dropped.
        val extraMeta = item.tags
            .filter { it.isNotBlank() }
            .joinToString("·")
        // Falls back to updateInfo when the preview text is blank.
        val previewDescription = item.previewDescription.ifBlank { item.updateInfo }
        return HomeVideoUi(
            videoId = item.videoId,
            coverUrl = item.cover.orEmpty(),
            title = item.displayTitle,
            calriVio = calriVio,
            completedInfo = item.updateInfo,
            extraMeta = extraMeta,
            previewDescription = previewDescription,
            followedByUser = item.isFollowing,
            isTellaTo = item.isTellaTo,
        )
    }

}
