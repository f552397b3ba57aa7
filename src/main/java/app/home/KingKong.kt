/*
 * Wraps KingKongData under the constant sort key -2, independent of any recommendId.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.KingKongData

data class KingKong(val data: KingKongData) : BaseItem() {
    override fun getSortKey(): Long = -2
}
