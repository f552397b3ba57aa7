/*
 * Edits two skip times, intro and outro, kept as whole seconds, through one shared pair of minute
 * and second wheels. A tab click records which time the wheels edit and reloads the wheels from
 * that time. Each wheel change folds minutes and seconds back into the same time. Both times live
 * in fields, so switching tabs keeps the other one, and the summary is redrawn after every change.
 */
package app.navigation3

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewMoreSkipBinding
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig

/**
 * Sub-page: minute and second wheels for the intro and the outro to skip, one tab each. Done hands
 * [onApply] both times; clear calls [onCancel], which drops the skip setting.
 */
@SuppressLint("ViewConstructor")
class SkipIntroOutroView(
    context: Context,
    config: SkipIntroOutroConfig?,
    private val onApply: (SkipIntroOutroConfig) -> Unit,
    private val onCancel: () -> Any?,
) : NavigatorView(context) {

    private val binding = ViewMoreSkipBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * A null config starts both times at 0.
     */
    private var introSeconds = config?.introSeconds ?: 0
    private var outroSeconds = config?.outroSeconds ?: 0
    /** Which time the wheels edit: the intro until the outro tab is picked. */
    private var editingIntro = true

    override fun getTitleRes(): Int = R.string.more_grid_skip

    override fun getContentHeightPx(): Int = measuredContentHeight()

    init {
        binding.moreSkipTabIntro.setOnClickListener { selectTab(true) }
        binding.moreSkipTabOutro.setOnClickListener { selectTab(false) }
        binding.moreSkipWheelMinute.onValueChanged = { updateEdited() }
        binding.moreSkipWheelSecond.onValueChanged = { updateEdited() }
        binding.moreSkipClear.setOnClickListener { onCancel() }
        binding.moreSkipDone.setOnClickListener { onApply(SkipIntroOutroConfig(introSeconds, outroSeconds)) }
        // Runs after the listeners are wired, so the intro tab, its wheels and the summary are set
        // before the page is shown.
        selectTab(true)
    }

    private fun selectTab(intro: Boolean) {
        editingIntro = intro
        binding.moreSkipTabIntro.isSelected = intro
        binding.moreSkipTabOutro.isSelected = !intro
        val seconds = if (intro) introSeconds else outroSeconds
        // 95 seconds, for example, loads minute 1 and second 35.
        binding.moreSkipWheelMinute.setValues(seconds / 60, (0..59).toList())
        binding.moreSkipWheelSecond.setValues(seconds % 60, (0..59).toList())
        showSummary()
    }

    private fun updateEdited() {
        // Minute 2 and second 5 give 125 seconds, stored in whichever time editingIntro names.
        val seconds = binding.moreSkipWheelMinute.selectedValue * 60 + binding.moreSkipWheelSecond.selectedValue
        if (editingIntro) introSeconds = seconds else outroSeconds = seconds
        showSummary()
    }

    private fun showSummary() {
        binding.moreSkipSummary.text = SkipIntroOutroConfig(introSeconds, outroSeconds).summaryText
    }
}
