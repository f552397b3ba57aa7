/*
 * This is a panel callback: type 0 collapses the panel, and any other type asks the presenter to
 * load more.
 */
package app.callback

class PanelAction(
    private val type: Int,
    private val owner: SearchPanelController,
) : () -> Unit {
    override fun invoke() = when (type) {
        0 -> owner.collapse()
        else -> (owner.presenter as SearchPresenter).loadMore()
    }
}
