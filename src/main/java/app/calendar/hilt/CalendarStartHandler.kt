/*
 * A zero-argument factory keyed by kind: 0 starts a presenter refresh and returns its Unit, 1
 * builds the date adapter wired to date selection, and other kinds build the video adapter with a
 * follow-toggle callback.
 */
package app.calendar.hilt

import app.calendar.CalendarDateAdapter
import app.calendar.CalendarVideoAdapter
import app.dispatch.LambdaInvoker
import com.pelrarix.bwandroidvideo.ui.feature.calendar.CalendarActivity

class CalendarStartHandler(
    private val activity: CalendarActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.presenter.refresh()
            1 -> CalendarDateAdapter(CalendarSelectionHandler(activity, 1))
            else -> CalendarVideoAdapter(
                { video -> LambdaInvoker(activity, 20).invoke(video.videoId, video.isTellaTo) },
                CalendarSelectionHandler(activity, 2)
            )
        }
    }
}
