/*
 * Supplies ViewPager2 with one search result page per type filter and passes each page its type id
 * and source key as arguments. Each item id packs the source key hash and the type id. Both
 * lateinit properties must be set before the adapter is first queried, or access throws.
 */
package app.search.injection

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.search.SiteKeyed
import com.pelrarix.bwandroidvideo.core.model.search.SearchTypeFilterItem
import com.pelrarix.bwandroidvideo.ui.feature.search.result.SearchResultListFragment

internal class SearchTypePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    lateinit var source: SiteKeyed
    lateinit var items: List<SearchTypeFilterItem>

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        return SearchResultListFragment().apply {
            arguments = bundleOf(
                "type_id" to item.typeId,
                "source" to source.key
            )
        }
    }

    // 源 key 的哈希占高 32 位，类型 id 占低 32 位
    override fun getItemId(position: Int): Long =
        ((source.key.hashCode().toLong() shl 32) or (items[position].typeId.toLong() and 0xffffffffL))

    /**
     * Rebuilds each item's id the same way getItemId does, so a page is kept only while its source
     * key and type id stay in the list; a new source gives every id a new upper half.
     */
    override fun containsItem(itemId: Long): Boolean =
        items.any { ((source.key.hashCode().toLong() shl 32) or (it.typeId.toLong() and 0xffffffffL)) == itemId }
}
