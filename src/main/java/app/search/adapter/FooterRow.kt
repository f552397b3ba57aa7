/*
 * Load-more row for a group; the "f:" prefix keeps its key distinct.
 */
package app.search.adapter

data class FooterRow(val groupKey: String, val loading: Boolean) : KeyedItem {
    override fun getKey(): String = "f:$groupKey"

    override fun toString(): String = "Footer(groupKey=$groupKey, loading=$loading)"
}
