/*
 * Shows a loading panel when sources are not enabled, then builds and shows the source list if a
 * view is attached.
 */
package app.search.entry

class SourcePanelLoader(private val viewModel: SearchPresenter) {

    suspend fun load() {
        if (!viewModel.sources.isEnabled()) {
            viewModel.attachedView?.showSourcePanelLoading()
        }

        viewModel.attachedView?.let {
            val sources = viewModel.sources.buildSourceList()
            it.showSourcePanel(sources)
        }
    }
}
