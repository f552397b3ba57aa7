/*
 * Forwards adapter events to the panel's callbacks. Type 0 passes an Int source index to
 * onSourceClick; any other type passes a DetailTitleSearchRow to onItemClick. A value of another
 * type throws ClassCastException.
 */
package app.callback

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.search.DetailTitleSearchPanelView

class PanelEventForwarder(
    private val type: Int,
    private val panel: DetailTitleSearchPanelView,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> panel.onSourceClick?.invoke(value as Int)
            else -> panel.onItemClick?.invoke(value as DetailTitleSearchRow)
        }
    }
}
