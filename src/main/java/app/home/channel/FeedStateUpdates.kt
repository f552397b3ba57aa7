package app.home.channel

import app.home.BaseItem
import app.home.DailyUpdateRecommend
import app.home.LargeMovieCard

/**
 * A copy of [items] whose daily-update entries and large movie cards for [videoId] show
 * [following], or null when no such entry holds that video (nothing to apply).
 */
fun withFollowState(videoId: Long, items: List<BaseItem>, following: Boolean): ArrayList<BaseItem>? {
    var changed = false
    val result = items.mapTo(ArrayList(items.size)) { item ->
        when {
            item is DailyUpdateRecommend && item.todayUpdate.any { it.videoId == videoId } -> {
                changed = true
                item.copy(todayUpdate = item.todayUpdate.map { if (it.videoId == videoId) it.copy(isFollowing = following) else it })
            }
            item is LargeMovieCard && item.item.videoId == videoId -> {
                changed = true
                item.copy(item = item.item.copy(isFollowing = following))
            }
            else -> item
        }
    }
    return if (changed) result else null
}

/**
 * A copy of [items] whose daily-feed reservation entries for [videoId] show [reserved], or null
 * when no daily feed lists that video for reservation.
 */
fun withReserveState(videoId: Long, items: List<BaseItem>, reserved: Boolean): ArrayList<BaseItem>? {
    var changed = false
    val result = items.mapTo(ArrayList(items.size)) { item ->
        if (item is DailyUpdateRecommend && item.newReservation.any { it.videoId == videoId }) {
            changed = true
            item.copy(newReservation = item.newReservation.map { if (it.videoId == videoId) it.copy(isReserved = reserved) else it })
        } else {
            item
        }
    }
    return if (changed) result else null
}
