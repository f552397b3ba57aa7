/*
 * Builds the bottom sheet for a custom sleep timer, with one wheel for hours and one for minutes.
 * The init block sets the wheels to the running custom timer when there is one, wires the header
 * so its start text dismisses the sheet and its action confirms, and colours the text. confirm
 * turns the picked hours and minutes into seconds and passes an ActiveState to host.
 */
package app.sleeptimer

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.player2.BottomSheetHelper
import app.player2.DialogSlideIn
import app.sharepost.ActionDispatcher
import app.tellato.detail2.TellaToClearAction
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.SheetTellaToSleepCustomBinding
import player.sleeptimer.ActiveState
import player.sleeptimer.SleepOption

internal class SleepTimerSheet(
    activity: FragmentActivity,
    current: SleepOption,
    internal val host: ActionDispatcher,
    slideIn: DialogSlideIn,
    clearAction: TellaToClearAction
) {
    internal val binding = SheetTellaToSleepCustomBinding.inflate(LayoutInflater.from(activity))
    internal val dialogPresenter = BottomSheetHelper(activity, binding.root, slideIn, null, clearAction, 48)

    init {
        // For example, a running custom timer of 5000 seconds gives 83 minutes, which shows as 1 h
        // 20 min; hours are capped at 23.
        val textColor = ContextCompat.getColor(activity, R.color.sd2_text_primary)
        // Start from the running custom timer (minutes rounded down to a multiple of 5), else 0 h 15 min.
        val initial = if (TimerOptionMapper.toPanelState(current, false) == TimerMode.CUSTOM && current is ActiveState) {
            // A 30-minute timer maps to MINUTES_30 rather than CUSTOM, so it opens at the 0 h 15
            // min default.
            val totalMinutes = current.seconds / 60
            Pair(
                (totalMinutes / 60).coerceIn(0, 23),
                (totalMinutes % 60 / 5 * 5).coerceIn(0, TimerOptionMapper.minuteOptions.last())
            )
        } else {
            Pair(0, 15)
        }

        binding.sdscHour.wheelTextColor = textColor
        binding.sdscMinute.wheelTextColor = textColor
        // The option lists come from TimerOptionMapper, so the initial values lie inside their
        // ranges.
        binding.sdscHour.setValues(initial.first, TimerOptionMapper.hourOptions)
        binding.sdscMinute.setValues(initial.second, TimerOptionMapper.minuteOptions)

        val header = binding.sdscHeader
        val onBack: () -> Unit = dialogPresenter::dismiss
        val onAction: () -> Unit = ::confirm
        header.sdpTitle.text = null
        // The close button is hidden; the start text is the only way back.
        header.sdpClose.visibility = View.GONE
        header.sdpStartText.visibility = View.VISIBLE
        header.sdpStartText.setText(2131887946)
        header.sdpStartText.setOnClickListener { onBack() }
        header.sdpAction.visibility = View.VISIBLE
        header.sdpAction.setText(R.string.sleep_timer_confirm)
        header.sdpAction.setOnClickListener { onAction() }
        header.sdpAction.setTextColor(ContextCompat.getColor(header.root.context, 2131100835))
    }

    private fun confirm() {
        val hour = binding.sdscHour.selectedValue
        val minute = binding.sdscMinute.selectedValue
        // For example, 1 h 20 min gives (60 + 20) × 60 = 4800 seconds; 0 h 0 min gives
        // ActiveState(0).
        val seconds = (hour * 60 + minute) * 60
        host(ActiveState(seconds))
    }
}
