/*
 * Strip of watch history entries; its sort key is -13000 minus recommendId, so 7 gives -13007.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem

data class WatchHistoryStrip(
    val recommendId: Int,
    val entries: List<HistoryVideoItem>,
) : BaseItem() {
    val stableId: Long = -13000L - recommendId
    override fun getSortKey(): Long = stableId
}
