/*
 * Re-collects the presenter's sources with forceApply set to true.
 */
package app.search.entry

class SearchRefreshCoroutine(private val viewModel: SearchPresenter) {
    suspend fun run() {
        viewModel.collectSources(forceApply = true)
    }
}
