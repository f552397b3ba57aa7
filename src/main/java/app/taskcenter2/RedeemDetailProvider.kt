/*
 * A function object whose action code picks what invoking it does for the redeem detail screen.
 * Code 0 builds resources from the binding, 1 builds an AdRequestState whose callback reports a
 * watched ad, and 2 reloads the presenter. Any other code reports a watched ad at once.
 */
package app.taskcenter2

import ads.gate.AdRequestState
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskRedeemDetailActivity

class RedeemDetailProvider(
    private val activity: TaskRedeemDetailActivity,
    private val action: Int
) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            0 -> return TaskRedeemDetailResources(activity.binding)
            1 -> return AdRequestState(
                activity = activity,
                adManager = activity.injectedDependency,
                callback = { activity.presenter.onAdWatched() }
            )
            2 -> { activity.presenter.load(); return Unit }
            else -> { activity.presenter.onAdWatched(); return Unit }
        }
    }
}
