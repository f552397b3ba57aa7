package app.search2

import com.pelrarix.bwandroidvideo.externalsource.title.TitleFavoriteStatusDto

// Fetches whether the title is collected.
suspend fun TitleRepository.favoriteStatus(titleId: Long): Boolean =
    (ResponseHelper.unwrap(api.favoriteStatus(getTitleName(titleId))) as TitleFavoriteStatusDto).isCollected
