/*
 * Handles the rule log screen's buttons by event code: 0 closes the activity, 1 copies the log
 * dump to the clipboard and swaps the button label, and any other code empties the log. The copy
 * path schedules activity.scrollToEnd on the copy button.
 */
package app.seltano

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.settings.seltano.SeltaNoLogActivity

class LogActionClickListener(private val activity: SeltaNoLogActivity, private val event: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (event) {
            0 -> activity.finish()
            1 -> {
                // If no ClipboardManager is returned, copying is skipped but the label still
                // changes.
                val cm = ContextCompat.getSystemService(activity, ClipboardManager::class.java)
                cm?.setPrimaryClip(
                    ClipData.newPlainText(
                        "rule log",
                        activity.tester.registry.log.dump(),
                    ),
                )
                val btnCopy = activity.binding.btnCopy
                btnCopy.setText(R.string.rule_tester_copied)
                val task = activity.scrollToEnd
                // Removing the pending task before posting makes repeated taps restart the 1200 ms
                // delay instead of queuing one run per tap.
                btnCopy.removeCallbacks(task)
                btnCopy.postDelayed(task, 1200L)
            }
            else -> {
                val logBuffer = activity.tester.registry.log
                // Entries are cleared while holding logBuffer.lock, so this clear is exclusive
                // with other code that locks the same object.
                synchronized(logBuffer.lock) {
                    logBuffer.entries.clear()
                }
                // The view text is reset here as well as the buffer.
                activity.binding.log.text = ""
            }
        }
    }
}
