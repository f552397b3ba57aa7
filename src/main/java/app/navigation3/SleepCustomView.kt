package app.navigation3

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View.MeasureSpec
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewMoreSleepCustomBinding
import app.network.client.showToast

/**
 * Sub-page: hour and minute wheels for a custom sleep countdown. Done hands [onApply] the chosen
 * time in seconds; a zero time is refused there.
 */
@SuppressLint("ViewConstructor")
class SleepCustomView(
    context: Context,
    initialMinutes: Int?,
    val onApply: (Int) -> Unit,
) : NavigatorView(context) {

    private val binding = ViewMoreSleepCustomBinding.inflate(LayoutInflater.from(context), this, true)

    /** The wheels' time in seconds, e.g. 1 h 30 min gives 5400. */
    val selectedSeconds: Int
        get() = binding.moreSleepWheelHour.selectedValue * 3600 + binding.moreSleepWheelMinute.selectedValue * 60

    override fun getTitleRes(): Int = R.string.player_sleep_custom

    override fun getContentHeightPx(): Int = measuredContentHeight()

    init {
        // Without a running custom timer the wheels start at 0:00.
        val minutes = initialMinutes ?: 0
        binding.moreSleepWheelHour.setValues(minutes / 60, (0..23).toList())
        binding.moreSleepWheelMinute.setValues(minutes % 60, (0..59).toList())
        binding.moreSleepDone.setOnClickListener {
            // Zero or negative seconds means no time was chosen. It shows a toast and skips
            // onApply.
            val seconds = selectedSeconds.takeIf { it > 0 } ?: run {
                showToast(context, R.string.sleep_custom_pick_time)
                return@setOnClickListener
            }
            onApply(seconds)
        }
    }
}

/** The page's height at the screen width, as its content asks for it. */
internal fun NavigatorView.measuredContentHeight(): Int {
    measure(
        MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, MeasureSpec.AT_MOST),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
    )
    return measuredHeight
}
