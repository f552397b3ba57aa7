package app.taskcenter.ui

import app.reward.Delivered
import com.pelrarix.bwandroidvideo.core.model.taskcenter.RewardReport
import kotlinx.coroutines.flow.FlowCollector

/** Each reward report delivered in the background refreshes the task center page, so coins and progress catch up. */
class TasksCollector(private val self: TaskCenterPresenter) : FlowCollector<Pair<RewardReport, Delivered>> {
    override suspend fun emit(value: Pair<RewardReport, Delivered>) {
        self.refreshPage()
    }
}
