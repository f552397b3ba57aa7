/*
 * One row of a list flow, holding a video with its cover style and an index shown only when
 * showIndex is set.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.SectionCoverStyle
import com.pelrarix.bwandroidvideo.core.model.VideoItem

/** 列表流一格。 */
data class ListFlowRow(
    val item: VideoItem,
    val recommendId: Int,
    val coverStyle: SectionCoverStyle,
    val showIndex: Boolean,
    val index: Int,
) : BaseItem() {
    /**
     * The key is packed from 0L, recommendId and videoId.
     */
    val stableId: Long = IdPacker.pack(0L, recommendId, item.videoId)
    override fun getSortKey(): Long = stableId
}
