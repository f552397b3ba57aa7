/*
 * Row of section tags with a tag style and a fold row count.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.SectionTagStyle

data class TagStrip(
    val recommendId: Int,
    val tagStyle: SectionTagStyle,
    val foldRows: Int,
    val tags: List<com.pelrarix.bwandroidvideo.core.model.SectionTag>,
) : BaseItem() {
    /**
     * The sort key is -16000 minus recommendId, so recommendId 4 gives -16004.
     */
    val stableId: Long = -16000L - recommendId
    override fun getSortKey(): Long = stableId
}
