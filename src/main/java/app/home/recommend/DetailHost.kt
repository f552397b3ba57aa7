package app.home.recommend

import com.pelrarix.bwandroidvideo.core.model.VideoItem

/** Receives the clicks of a recommended video row: the row itself, or its action button. */
interface DetailHost {
    fun onItemClick(item: VideoItem)

    fun onActionClick(item: VideoItem)
}
