package app.search2

import com.pelrarix.bwandroidvideo.externalsource.title.TitleFavoriteStatusDto

// Fetches whether the title is collected.
suspend fun TitleRepositoryHelper.favoriteStatus(titleId: Long): Boolean =
    (TitleRepositoryHelper.unwrap(api.favoriteStatus(getTitleName(titleId))) as TitleFavoriteStatusDto).isCollected
