/*
 * Routes panel selections: type 0 selects a source index on the presenter, and any other type
 * hands the clicked row to the controller's item click handler.
 */
package app.callback

import videodetail.DetailActionHandler

class PanelSelectListener(
    private val type: Int,
    private val owner: SearchPanelController,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> (owner.presenter as SearchPresenter).selectSource(value as Int)
            else -> (owner.callbacks as DetailActionHandler).invoke(value as DetailTitleSearchRow)
        }
    }
}
