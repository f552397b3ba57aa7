/*
 * Per-page callback for the adapter: kind 0 returns the section list for the page's pageId, using
 * an empty list when the provider gives null; any other kind passes the position to onTabsChanged.
 */
package app.filter5

/**
 * adapter 的按页回调：
 * - 0 → 该页 pageId 对应的列表（无则空列表）
 * - 其余 → 以该页下标通知 [ChannelPagerAdapter.onTabsChanged]
 */
class ChannelPageSupplier(private val owner: ChannelPagerAdapter, private val position: Int, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return owner.tabsProvider.invoke(owner.getPageId(position)) ?: emptyList<Any?>()
            }
            else -> {
                owner.onTabsChanged.invoke(position)
                return Unit
            }
        }
    }
}
