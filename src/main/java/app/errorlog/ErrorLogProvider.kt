/*
 * Creates error log parts by kind: 0 gives a RecordFormatter for the activity, and 1 gives a
 * RecordAdapter built on the activity's formatter. Any other kind clears the log through the
 * presenter and returns the result of that call.
 */
package app.errorlog

import com.pelrarix.bwandroidvideo.ui.feature.settings.playerror.PlaybackErrorLogActivity

class ErrorLogProvider(val activity: PlaybackErrorLogActivity, val provider: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (provider) {
            0 -> {
                RecordFormatter(activity)
            }

            1 -> {
                RecordAdapter(activity.formatter)
            }

            else -> {
                activity.presenter.clear()
            }
        }
    }
}
