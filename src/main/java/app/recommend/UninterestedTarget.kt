package app.recommend

import com.pelrarix.bwandroidvideo.core.model.VideoItem

/** 「不感興趣」的目標影片。 */
data class UninterestedTarget(
    val video: VideoItem,
    val recommendId: Int,
    val kind: ChannelKind,
)
