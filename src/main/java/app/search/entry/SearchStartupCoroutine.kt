package app.search.entry

import kotlinx.coroutines.flow.first

class SearchStartupCoroutine(private val viewModel: SearchPresenter) {
    suspend fun run() {
        viewModel.run {
            // Wait until the sources flow reports a matching value before resetting
            sources.ruleMode.state.first { it?.isRuleMode() == true }
            // The startup reset animates the entry icon, unlike the refresh path.
            reset(animate = true)
        }
    }
}
