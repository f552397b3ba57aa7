/*
 * Tells DiffUtil how to match feed entries across updates. Theme cards and playlist rows are
 * matched by their inner id, headers by section type, and tag rows by id. Contents are compared by
 * equality.
 */
package app.home.ui

import androidx.recyclerview.widget.DiffUtil
import playlist.square.model.HomeItem
import playlist.square.model.PlaylistRowState
import playlist.square.model.SectionHeaderItem
import playlist.square.model.ThemeCardState
import playlist.square.model.TagRowItem

object HomeItemDiff : DiffUtil.ItemCallback<HomeItem>() {
    /**
     * Any other pair is the same entry when both are the same class, so banner states always match
     * each other. Pairs of different types fall through to this check and fail.
     */
    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean = when {
        oldItem is ThemeCardState && newItem is ThemeCardState -> oldItem.card.id == newItem.card.id
        oldItem is PlaylistRowState && newItem is PlaylistRowState -> oldItem.row.id == newItem.row.id
        oldItem is SectionHeaderItem && newItem is SectionHeaderItem -> oldItem.type == newItem.type
        oldItem is TagRowItem && newItem is TagRowItem -> oldItem.id == newItem.id
        else -> oldItem::class == newItem::class
    }

    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean = oldItem == newItem

    /**
     * The payload is returned only when the two playlist rows differ in nothing but collectCount
     * and isCollected.
     */
    override fun getChangePayload(oldItem: HomeItem, newItem: HomeItem): Any? {
        if (oldItem !is PlaylistRowState || newItem !is PlaylistRowState) return null
        return if (oldItem.row.copy(
                collectCount = newItem.row.collectCount,
                isCollected = newItem.row.isCollected
            ) == newItem.row
        ) {
            HomeAdapter.PAYLOAD_REBIND
        } else {
            null
        }
    }
}
