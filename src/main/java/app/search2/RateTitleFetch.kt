package app.search2

import app.mapper.VideoDetailMapper
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoRatingDto

// Rates the title with the given number of stars.
suspend fun TitleRepository.rate(titleId: Long, stars: Int) =
    VideoDetailMapper.toRatingState(
        ResponseHelper.unwrap(
            api.ratingRate(mapOf("title" to getTitleName(titleId), "stars" to stars))
        ) as VideoRatingDto
    )
