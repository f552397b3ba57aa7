package app.tellato.detail2

import androidx.recyclerview.widget.RecyclerView

/**
 * Watches the feed adapter while the series panel is open: once the feed's episodes change, the
 * panel's list and current episode no longer match it, so the panel is dismissed.
 */
class SeriesAdapterObserver(private val controller: TellaToDetailController) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = dismissPanel()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = dismissPanel()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = dismissPanel()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = dismissPanel()

    private fun dismissPanel() {
        controller.seriesPanel?.dialog?.dismiss()
    }
}
