/*
 * One listener class serves several task-event views, picked by action. 0 closes the activity, 1
 * reloads the event, and any other value shows a coming-soon toast.
 */
package ui.taskevent

import android.view.View
import app.network.client.showToast
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventActivity

class TaskEventClickListener(
    private val activity: TaskEventActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // The event id comes from the launch intent, and a missing extra gives 0.
                activity.presenter.load(activity.intent.getIntExtra("extra_event_id", 0))
            }

            else -> {
                showToast(activity, R.string.tc_feature_coming_soon)
            }
        }
    }
}
