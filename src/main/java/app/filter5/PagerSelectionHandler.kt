/*
 * Page-index callback: kind 0 reports the selection again only if the index is the current item;
 * any other kind moves the pager there unless it is already there.
 */
package app.filter5

/**
 * 以页下标回调：
 * - 0 → 该下标就是当前页时，重新上报当前选中页
 * - 其余（点 tab）→ 切到该下标对应的页
 */
class PagerSelectionHandler(private val owner: ChannelPagerController, private val kind: Int) : (Int) -> Unit {
    override fun invoke(index: Int) {
        when (kind) {
            0 -> {
                if (index == owner.pager.currentItem) {
                    owner.notifySelected()
                }
            }
            else -> {
                if (index != owner.pager.currentItem) {
                    owner.pager.setCurrentItem(index)
                }
            }
        }
    }
}
