package app.search.entry

class SearchRefresher(private val viewModel: SearchPresenter) {
    suspend fun run() {
        // Local sources are left out here, unlike the startup reset.
        viewModel.reset(includeLocalSources = false)
    }
}
