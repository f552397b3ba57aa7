/*
 * Shows a slider page for picking a continuous playback rate from 0.25x up to maxRate. The slider
 * counts integer hundredths above 0.25x. toSliderProgress converts a rate to that scale, and
 * applyProgress converts it back, snaps it through PlaybackSpeeds, then updates the label, the
 * thumb and currentRate. onRateChanged fires only when applyProgress is called with notify set.
 */
package app.navigation3

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import app.playback4.PlaybackSpeeds
import app.playback4.SliderChangeListener
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewMoreCustomSpeedBinding
import kotlin.math.roundToInt

/**
 * Sub-page: slider to pick a continuous playback speed.
 */
@SuppressLint("ViewConstructor")
class CustomSpeedPage(
    context: Context,
    initialRate: Float,
    private val maxRate: Float,
    private val onRateChanged: (Float) -> Unit,
) : NavigatorView(context) {

    private val binding = ViewMoreCustomSpeedBinding.inflate(
        LayoutInflater.from(context), this, true,
    )
    /**
     * Starts at initialRate and is then changed only by applyProgress, so it always holds the last
     * snapped rate.
     */
    var currentRate = initialRate
        private set

    override fun getTitleRes(): Int = R.string.more_speed_title

    override fun getContentHeightPx(): Int =
        dimen(R.dimen.more_popup_padding_top) +
            dimen(R.dimen.more_speed_value_margin_top) +
            dimen(R.dimen.more_popup_text_size_value) +
            dimen(R.dimen.more_speed_slider_height) +
            dimen(R.dimen.more_speed_label_margin_top) +
            dimen(R.dimen.more_popup_text_size_body) +
            dimen(R.dimen.more_popup_list_padding_bottom)

    init {
        binding.moreSpeedMin.text = PlaybackSpeeds.formatRate(0.25f)
        binding.moreSpeedMax.text = PlaybackSpeeds.formatRate(maxRate)
        // For example, a maxRate of 2.0 gives a slider max of (2.0 − 0.25) × 100 = 175.
        binding.moreSpeedSlider.max = toSliderProgress(maxRate)
        binding.moreSpeedSlider.progress = toSliderProgress(initialRate)
        binding.moreSpeedValue.text = PlaybackSpeeds.formatRate(initialRate)

        binding.moreSpeedSlider.setOnSeekBarChangeListener(
            SliderChangeListener(this, 2),
        )
    }

    /**
     * Progress 75 gives 0.25 + 0.75 = 1.0, which snapToFineRate adjusts against maxRate before the
     * rate is stored and shown.
     */
    fun applyProgress(progress: Int, notify: Boolean) {
        // Slider progress counts hundredths above the 0.25x minimum
        val speed = PlaybackSpeeds.snapToFineRate(
            0.25f + progress / 100f, maxRate,
        )
        currentRate = speed
        binding.moreSpeedValue.text = PlaybackSpeeds.formatRate(speed)

        val sliderProgress = toSliderProgress(speed)
        // Writes the snapped position back only when it differs, so the thumb lands on the snapped
        // rate without a redundant update.
        if (binding.moreSpeedSlider.progress != sliderProgress) {
            binding.moreSpeedSlider.progress = sliderProgress
        }
        if (notify) onRateChanged(speed)
    }

    companion object {
        /**
         * Any rate below 0.25 clamps to 0; 1.37 gives (1.12 × 100) rounded = 112.
         */
        fun toSliderProgress(rate: Float): Int =
            ((rate - 0.25f) * 100).roundToInt().coerceAtLeast(0)
    }
}
