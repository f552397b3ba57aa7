/*
 * Bar wrapping a follow-updates summary, with id and sort key -22000 minus recommendId.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.FollowUpdatesSummary

data class FollowUpdatesBar(
    val recommendId: Int,
    val summary: FollowUpdatesSummary,
) : BaseItem() {
    val stableId: Long = -22000L - recommendId
    override fun getSortKey(): Long = stableId
}
