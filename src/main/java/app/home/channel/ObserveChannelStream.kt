package app.home.channel

import app.preferences.SpeedFlow
import app.repository.TitleHistoryFlowCollector
import kotlinx.coroutines.flow.transformLatest

/** 订阅仓库的状态流，并把每次变化交给页面处理 */
internal class ObserveChannelStream(
    private val presenter: ChannelViewModel,
) {
    suspend operator fun invoke() {
        // Suspends until the flow completes or the collecting coroutine is cancelled.
        // The flow is the signed-in user's watch history (the latest 25, re-read when the user
        // changes); the presenter's listener merges it into the history rows.
        val repo = presenter.watchHistoryRepo
        SpeedFlow(repo.scopeProvider.scopeFlow.transformLatest { TitleHistoryFlowCollector(repo, 25)(this, it) }, repo, 5)
            .collect(presenter.listener)
    }
}
