package app.filter5

/**
 * The kind of [FilterCallback]'s R8 merge whose receiver the rebuilt [ChannelPageController] gives
 * another shape: kind 0 selects a tab of the controller's filter state and applies the filter (the
 * controller was rebuilt without a filter state). Nothing builds this kind yet; it waits on that
 * controller.
 */
internal class FilterCallbackScreens(
    private val controller: ChannelPageController,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Selects first so applyFilter sees the new tab; a non-Int value throws
                // ClassCastException.
                controller.filterState.selectTab(value as Int)
                controller.applyFilter()
            }
        }
    }
}
