package app.playback

import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel

/** 选集描述：集序号、原始地址、播放源及其源索引。 */
data class Episode(
    val index: Int,
    val rawUrl: String,
    val source: PlaySourceModel,
    val sourceIndex: Int,
)
