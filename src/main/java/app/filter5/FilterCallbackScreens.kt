package app.filter5

/**
 * The kind of [FilterCallback]'s R8 merge whose receiver the rebuilt [ChannelPageController] gives
 * another shape: kind 0 selects a tab of the controller's nav bar tab row, which then applies it (the
 * row's tab listener moves the pager). Nothing builds this kind yet.
 */
internal class FilterCallbackScreens(
    private val controller: ChannelPageController,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The row selects first so its listener sees the new tab; a non-Int value throws
                // ClassCastException.
                controller.navBar.tabRow.onTabClicked(value as Int)
            }
        }
    }
}
