/*
 * Answers a yes/no question about a DiscussionView, chosen by kind. Kind 0 means the list is at
 * the top and the promo is loading, 1 means the promo is enabled, and any other kind means it is
 * ready.
 */
package app.detail.binding

class DiscussionStateSupplier(
    private val owner: DiscussionView,
    private val kind: Int
) : () -> Boolean {
    override fun invoke(): Boolean = when (kind) {
        0 -> !owner.binding.discussionList.canScrollVertically(
            -1
        ) && owner.promoCoupling.isLoading()
        1 -> owner.promoCoupling.isEnabled()
        else -> owner.promoCoupling.isReady()
    }
}
