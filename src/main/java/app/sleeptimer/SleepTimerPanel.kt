package app.sleeptimer

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.player2.BottomSheetHelper
import app.player2.DialogSlideIn
import app.player2.ItemClickListener
import app.tellato.detail2.PanelBridge
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToSleepRowBinding
import com.pelrarix.bwandroidvideo.databinding.SheetTellaToSleepBinding
import format.SleepTimerText
import player.sleeptimer.SleepOption

/**
 * The sleep-timer options sheet: its bottom sheet, what runs on close and once on dismiss, the
 * "after this series" action, and where a picked option goes.
 */
class SleepTimerPanel(
    val sheet: BottomSheetHelper,
    val onClose: () -> Unit,
    val onDismiss: () -> Unit,
    val lazyProvider: () -> Unit,
    val dispatcher: (SleepOption) -> Unit,
) {
    internal companion object {
        /**
         * Builds the sheet with one row a [TimerMode], the current one checked: a pick goes to
         * onApply; the custom row hands the fit off and opens the custom sheet once this one is gone.
         */
        fun create(
            activity: FragmentActivity, option: SleepOption, endOfSeries: Boolean, onApply: (Any?) -> Any?, afterSeries: () -> Unit,
            openCustom: () -> Any?, slideIn: DialogSlideIn?, onClosed: () -> Any?, handOff: () -> Any?,
        ): SleepTimerPanel {
            val binding = SheetTellaToSleepBinding.inflate(LayoutInflater.from(activity))
            val sheet = BottomSheetHelper(activity, binding.root, slideIn, null, onClosed, 48)
            val panel = SleepTimerPanel(sheet, { handOff() }, { openCustom() }, afterSeries, { onApply(it) })
            PanelBridge(binding.sdslHeader).bindHeader(2131887924, sheet::dismiss, null, {})
            val current = TimerOptionMapper.toPanelState(option, endOfSeries)
            for (mode in TimerMode.values()) {
                val row = ItemTellaToSleepRowBinding.inflate(LayoutInflater.from(activity), binding.sdslRows, true)
                row.sdslLabel.text = when (mode) {
                    TimerMode.AFTER_CURRENT -> activity.getString(R.string.player_sleep_end_of)
                    TimerMode.OFF -> activity.getString(2131887944)
                    TimerMode.CUSTOM -> activity.getString(R.string.player_sleep_custom)
                    TimerMode.MINUTES_30 -> activity.getString(R.string.player_speed_current)
                    TimerMode.AFTER_SERIES -> activity.getString(2131887945)
                }
                val selected = mode == current
                row.sdslLabel.setTextColor(ContextCompat.getColor(activity, if (selected) 2131100835 else 2131101004))
                row.sdslCheck.visibility = if (selected) View.VISIBLE else View.INVISIBLE
                // A running custom countdown shows its time beside the custom row.
                val value = if (selected && mode == TimerMode.CUSTOM) SleepTimerText.label(activity, option) else null
                row.sdslValue.visibility = if (value == null) View.GONE else View.VISIBLE
                row.sdslValue.text = value
                row.root.setOnClickListener(ItemClickListener(mode, panel, 6))
            }
            return panel
        }
    }
}
