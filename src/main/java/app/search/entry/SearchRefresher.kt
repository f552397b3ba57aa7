package app.search.entry

class SearchRefresher(private val viewModel: SearchPresenter) {
    suspend fun run() {
        // The entry icon is shown without animation here, unlike the startup reset.
        viewModel.reset(animate = false)
    }
}
