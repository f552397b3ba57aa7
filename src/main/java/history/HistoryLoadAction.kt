/*
 * Reloads history according to actionId: 0 loads the first page, 1 schedules a sync that runs
 * action 2 when it finishes, and 2 reloads and then ends the refresh through refreshController if
 * one is set.
 */
package history

import com.pelrarix.bwandroidvideo.ui.feature.history.HistoryActivity

class HistoryLoadAction(
    private val activity: HistoryActivity,
    private val actionId: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> activity.presenter.load()
            1 -> activity.syncer.scheduleSync(HistoryLoadAction(activity, 2))
            else -> {
                activity.presenter.load()
                activity.refreshController?.finishRefresh()
            }
        }
    }
}
