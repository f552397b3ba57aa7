/*
 * Passes a one-argument callback to the presenter by kind: 0 moves the selection by an Int offset,
 * 1 selects a Date, and any other kind toggles follow for a Long video id.
 */
package app.calendar.hilt

import com.pelrarix.bwandroidvideo.ui.feature.calendar.CalendarActivity
import java.util.Date

class CalendarSelectionHandler(
    private val activity: CalendarActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.presenter.selectAdjacent(value as Int)
            1 -> activity.presenter.selectDate(value as Date)
            else -> activity.presenter.toggleFollow(value as Long)
        }
    }
}
