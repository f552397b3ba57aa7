/*
 * Describes one channel page and its optional shorts feed.
 */
package app.home2

import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.SectionShortsFeed

internal data class ChannelPageDescriptor(
    val channel: Channel,
    val key: String,
    val shortsFeed: SectionShortsFeed?,
) {
    /**
     * Derived from the key's String hash and used as the pager item id.
     */
    val keyHash: Long = key.hashCode().toLong()
}
