package app.home.channel

/** 订阅仓库的状态流，并把每次变化交给页面处理 */
internal class ObserveChannelStream(
    private val presenter: ChannelViewModel,
) {
    suspend operator fun invoke() {
        // Suspends until the flow completes or the collecting coroutine is cancelled.
        presenter.stateRepository.observeState()
            .collect { presenter.onStateChanged(it) }
    }
}
