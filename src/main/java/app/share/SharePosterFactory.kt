/*
 * Maps a video detail into poster content. It prefers typeName over genre, splits the actors
 * string on the shared separator pattern, and falls back to the thumbnail when the cover URL is
 * blank.
 */
package app.share

import com.pelrarix.bwandroidvideo.core.model.share.SharePosterContent
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailInfo

/**
 * 详情页主对象 -> 可显示的海报主对象。
 */
object SharePosterFactory {
    fun createPoster(info: VideoDetailInfo): SharePosterContent {
        val subtitle = PosterSubtitles.buildSubtitle(
            year = info.year,
            genre = if (info.typeName.isNotBlank()) info.typeName else info.genre,
            actors = info.actors.split(PosterSubtitles.separatorPattern).mapNotNull { name ->
                name.trim().ifEmpty { null }
            },
        )

        return SharePosterContent(
            title = info.title,
            subtitle = subtitle,
            coverUrl = info.coverUrl.ifBlank { info.thumbnailUrl },
        )
    }
}
