package app.mapper

import app.comingsoon.ComingSoonPage
import app.comingsoon.VideoItem2
import com.pelrarix.bwandroidvideo.data.dto.comingsoon.ReservationByTypeDto

/**
 * One page of the coming-soon list. Without pagination the requested [page] stands and no more
 * pages follow; a reservationStatus of 1 means reserved, as in the toggle response. The response
 * carries no region, so that stays empty.
 */
fun toReservationPage(dto: ReservationByTypeDto, page: Int): ComingSoonPage {
    val items = dto.videos.map {
        VideoItem2(
            id = it.id,
            title = it.title.orEmpty(),
            coverUrl = it.coverUrl.orEmpty(),
            smallCoverUrl = it.coverUrlHorizontal.orEmpty(),
            description = it.previewDescription.orEmpty(),
            region = "",
            badgeVisible = it.showComingSoonBadge == true,
            reserved = it.reservationStatus == 1,
            reserveCount = it.reservationCount.orEmpty(),
            releaseDate = it.updateInfo.orEmpty(),
        )
    }
    val pagination = dto.pagination
    return ComingSoonPage(ArrayList(items), pagination?.page ?: page, pagination != null && pagination.page < pagination.totalPages)
}
