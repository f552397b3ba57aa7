/*
 * A posted task for the log screen: event 0 puts back the copy button's label, and any other event
 * scrolls the log view to its bottom.
 */
package app.seltano

import android.view.View
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.settings.seltano.SeltaNoLogActivity

class LogViewRunnable(private val activity: SeltaNoLogActivity, private val event: Int) : Runnable {
    override fun run() {
        when (event) {
            0 ->
                activity.binding.btnCopy.setText(R.string.rule_tester_copy)

            else ->
                activity.binding.scroll.fullScroll(View.FOCUS_DOWN)
        }
    }
}
