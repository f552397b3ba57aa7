/*
 * Builds a grid of speed cards in code. One preset card is made per rate, in
 * PlaybackSpeeds.PRESET_RATES order, and the custom card comes last. setCurrentRate then marks the
 * card of the current rate. presetCards keeps the preset cards in that same order, so its index
 * lines up with the rate list, and the custom card is marked whenever no preset matches.
 */
package app.navigation3

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.playback4.PlaybackSpeeds
import app.playback4.PresetClickListener
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemMoreSpeedCardBinding
import kotlin.math.abs
import ui.discover.ClickRouter

/**
 * Sub-page: the preset playback speeds as cards, three a row, and a custom card that opens the
 * slider page. A preset above [defaultRate] is refused; any other goes to [onApply].
 */
@SuppressLint("ViewConstructor")
class SpeedPickerView(
    context: Context,
    initialRate: Float,
    maxRate: Float,
    onRateSelected: (Float) -> Unit,
    private val onDismissRequested: () -> Any?,
) : NavigatorView(context) {

    /** The highest rate a preset may set. */
    val defaultRate: Float = maxRate
    val onApply: (Float) -> Unit = onRateSelected
    private var currentRate = initialRate
    private val presetCards = ArrayList<ItemMoreSpeedCardBinding>()
    /**
     * Assigned once in init, before setCurrentRate reads it.
     */
    private val customCard: ItemMoreSpeedCardBinding

    override fun getTitleRes(): Int = R.string.more_speed_title

    override fun getContentHeightPx(): Int = measuredContentHeight()

    init {
        val inflater = LayoutInflater.from(context)
        val padH = resources.getDimensionPixelSize(R.dimen.more_popup_padding_horizontal)
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padH, resources.getDimensionPixelSize(R.dimen.more_popup_padding_top), padH,
                resources.getDimensionPixelSize(R.dimen.more_popup_list_padding_bottom))
        }
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The row that is being filled, shared by each nextCard call.
        var row: LinearLayout? = null
        fun nextCard(): ItemMoreSpeedCardBinding {
            // A new row starts when there is none yet or the current one already holds three
            // cards. With 4 presets, for example, the fourth preset and the custom card share the
            // second row.
            val current = row?.takeIf { it.childCount < 3 } ?: LinearLayout(context).also {
                container.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                row = it
            }
            val card = ItemMoreSpeedCardBinding.inflate(inflater, current, false)
            // Zero width with weight 1 gives each card an equal share of its row's width.
            current.addView(card.root, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            return card
        }
        for (rate in PlaybackSpeeds.PRESET_RATES) {
            val card = nextCard()
            card.moreSpeedCardTop.text = PlaybackSpeeds.formatRate(rate)
            card.root.setOnClickListener(PresetClickListener(this, rate, 3))
            presetCards += card
        }
        customCard = nextCard()
        customCard.moreSpeedCardBottom.setText(R.string.more_speed_custom)
        customCard.root.setOnClickListener(ClickRouter(this, 26))
        // Runs after every card exists, because it indexes presetCards and writes to customCard.
        setCurrentRate(initialRate)
    }

    /** Marks the card of [rate]; a rate no preset matches (within 0.01) marks the custom card and shows there. */
    fun setCurrentRate(rate: Float) {
        currentRate = rate
        var matched = false
        PlaybackSpeeds.PRESET_RATES.forEachIndexed { index, preset ->
            val selected = abs(preset - rate) < 0.01f
            matched = matched || selected
            presetCards[index].root.isSelected = selected
        }
        // More than one preset can be marked only if two presets sit within 0.01 of each other;
        // matched stays true once any of them hits.
        customCard.root.isSelected = !matched
        // A rate no preset matches, such as 1.3, is written on the custom card; the text is
        // cleared when a preset matches.
        customCard.moreSpeedCardTop.text = if (matched) "" else PlaybackSpeeds.formatRate(rate)
    }

    /** Opens the slider page for a speed between the presets. */
    fun onCustom() {
        onDismissRequested()
    }
}
