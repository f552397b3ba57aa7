/*
 * Tells DiffUtil that feed items with equal sortKey are the same entry, and unchanged only when
 * they are equal.
 */
package app.home2

import androidx.recyclerview.widget.DiffUtil
import app.home.FeedItem

internal class ChannelPageDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
    override fun areItemsTheSame(o: FeedItem, n: FeedItem): Boolean {
        return o.sortKey == n.sortKey
    }

    override fun areContentsTheSame(o: FeedItem, n: FeedItem): Boolean {
        return o == n
    }
}
