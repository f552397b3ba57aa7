/*
 * expanded is null when the group is too small to toggle; the key is prefixed "h:".
 */
package app.search.adapter

data class HeaderRow(val groupKey: String, val title: String, val expanded: Boolean?) : KeyedItem   {
    override fun getKey(): String = "h:$groupKey"

    override fun toString(): String = "Header(groupKey=$groupKey, title=$title, expanded=$expanded)"
}
