package app.home

import com.pelrarix.bwandroidvideo.core.model.VideoItem

data class DailyUpdateRecommend(
    val recommendId: Int,
    val title: String,
    val todayUpdate: List<VideoItem>,
    val newReservation: List<VideoItem>,
    /** The day (yyyy-MM-dd) the lists are for; null for today's lists as the feed gives them. */
    val date: String? = null,
) : BaseItem() {
    /**
     * Only recommendId feeds the id: recommendId 2 gives -4002 whatever the lists hold.
     */
    val stableId: Long = -4000L - recommendId
    override fun getSortKey(): Long = stableId
}
