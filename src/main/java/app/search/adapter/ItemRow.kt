/*
 * The key combines the group with the item id, so the same item in two groups gets two different
 * keys.
 */
package app.search.adapter

import com.pelrarix.bwandroidvideo.core.model.search.SearchResultItem

data class ItemRow(val groupKey: String, val item: SearchResultItem) : KeyedItem   {
    override fun getKey(): String = "i:$groupKey:${item.id}"

    override fun toString(): String = "Item(groupKey=$groupKey, item=$item)"
}
