/*
 * Shows a full-screen side panel for choosing playback speed and long-press speed. onCreate binds
 * views, wires listeners with action codes and posts the slide-in. After that, presets, the custom
 * entry and the slider share speed, longPressSpeed and customVisible; changes repaint through
 * refreshPresetButtons or updateSlider and are reported through callback. defaultSpeed caps the
 * presets and sets the slider range, and dismiss slides the panel out before closing.
 */
package app.playback4

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.pelrarix.bwandroidvideo.R
import app.util3.AppUtils
import dialog.panel.OnDismissHandler
import kotlin.math.abs

class SpeedDialog(
    activity: Activity,
    req: PlaybackSpeedState,
    val callback: PlaybackSpeedListener
) : Dialog(activity, R.style.SpeedDialogStyle) {

    /**
     * This is the currently selected rate. refreshPresetButtons highlights whichever preset lies
     * within 0.01 of it.
     */
    var speed: Float
    var longPressSpeed: Float
    /**
     * Upper bound for presets and the slider, taken from the request's maxRate.
     */
    val defaultSpeed: Float

    lateinit var panel: FrameLayout
    lateinit var mainPage: View
    lateinit var customPage: View
    lateinit var presetButtons: ArrayList<TextView>
    lateinit var customEntry: ViewGroup
    lateinit var customTop: TextView
    lateinit var customBottom: TextView
    lateinit var longPressValue: TextView
    lateinit var customValue: TextView
    lateinit var slider: SeekBar

    /**
     * True while the custom page edits long-press speed rather than speed.
     */
    var customVisible = false
    /**
     * Set only during updateSlider, so the slider listener ignores progress changes made by code.
     */
    var sliderSyncing = false
    var isLongPressEnabled = false

    init {
        this.speed = req.currentRate  // speed
        this.longPressSpeed = req.longPressSpeed // longPressSpeed
        this.defaultSpeed = req.maxRate // defaultSpeed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_speed_panel)

        // Makes the window full-screen, undimmed and edge-to-edge, with system bars hidden until
        // swiped in.
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            WindowCompat.setDecorFitsSystemWindows(it, false)
            val c = WindowInsetsControllerCompat(it, it.decorView)
            c.hide(WindowInsetsCompat.Type.systemBars())
            c.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        panel = findViewById(R.id.speed_panel)
        mainPage = findViewById(R.id.speed_main_page)
        customPage = findViewById(R.id.speed_custom_page)
        presetButtons = listOf(
            R.id.preset_100,
            R.id.preset_150,
            R.id.preset_200,
            R.id.preset_300,
            R.id.preset_400
        ).map { findViewById<TextView>(it) } as ArrayList<TextView>

        // Button order matches PRESET_RATES by index, so each button shows and applies its own
        // rate.
        for ((idx, btn) in presetButtons.withIndex()) {
            val rate = PlaybackSpeeds.PRESET_RATES[idx]
            btn.text = PlaybackSpeeds.formatRate(rate)
            btn.setOnClickListener(app.playback4.PresetClickListener(this, rate, 0))
        }

        customEntry = findViewById(R.id.preset_custom)
        customTop = findViewById(R.id.preset_custom_top)
        customBottom = findViewById(R.id.preset_custom_bottom)
        customEntry.setOnClickListener(app.playback4.DialogClickListener(this, 2))

        longPressValue = findViewById(R.id.main_long_press_more)
        longPressValue.text = PlaybackSpeeds.formatRate(longPressSpeed)
        findViewById<View>(R.id.main_long_press_more_wrap).setOnClickListener(app.playback4.DialogClickListener(this, 3))
        slider = findViewById(R.id.speed_slider)
        customValue = findViewById(R.id.custom_speed_value)
        findViewById<TextView>(R.id.custom_max_value).text = PlaybackSpeeds.formatRate(defaultSpeed)

        val accent = ContextCompat.getColor(context, R.color.speed_accent)
        val muted = ContextCompat.getColor(context, R.color.speed_muted)
        // Slider steps are 0.05 apart, starting at 0.25. A maximum of 2.0 gives (2.0 - 0.25) /
        // 0.05 = 35 steps.
        slider.max = AppUtils.roundToInt(((defaultSpeed - 0.25f) / 0.05f).toDouble())
        slider.progressTintList = android.content.res.ColorStateList.valueOf(accent)
        slider.thumbTintList = android.content.res.ColorStateList.valueOf(accent)
        slider.progressBackgroundTintList = android.content.res.ColorStateList.valueOf(muted)
        slider.setOnSeekBarChangeListener(app.playback4.SliderChangeListener(this, 0))
        findViewById<View>(R.id.custom_back).setOnClickListener(app.playback4.DialogClickListener(this, 4))
        findViewById<View>(R.id.speed_panel_blank).setOnClickListener(app.playback4.DialogClickListener(this, 0))
        findViewById<View>(R.id.speed_panel_overlay).setOnClickListener(app.playback4.DialogClickListener(this, 1))

        setOnDismissListener(OnDismissHandler(this, 3))
        refreshPresetButtons()

        val bottomPadding = context.resources.getDimensionPixelSize(R.dimen.speed_panel_bottom_padding)
        // Right padding adds the inset to the fixed bottom-padding dimension, and left and top
        // keep their values. Returning compat unconsumed lets child views still see the insets.
        ViewCompat.setOnApplyWindowInsetsListener(panel) { _, compat ->
            val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            panel.setPadding(panel.paddingLeft, panel.paddingTop, insets.right + bottomPadding, insets.bottom)
            compat
        }

        // Posted so the panel has been laid out and has a width before the slide-in starts.
        panel.post(app.playback4.PanelRunnable(this, 1))
    }

    fun refreshPresetButtons() {
        var idx = 0
        for (btn in presetButtons) {
            val rate = PlaybackSpeeds.PRESET_RATES[idx++]
            val selected = abs(rate - speed) < 0.01f
            btn.background = createButtonBackground(selected)
            btn.setTextColor(ContextCompat.getColor(context, if (selected) R.color.white else R.color.black))
        }
        // The custom entry lights up when speed is not a preset, and it then shows that speed
        // instead of its label.
        val isCustomSelected = !PlaybackSpeeds.isPresetRate(speed)
        customTop.text = if (isCustomSelected) PlaybackSpeeds.formatRate(speed) else context.getString(R.string.speed_custom)
        customEntry.background = createButtonBackground(isCustomSelected)
        val customTextColor = ContextCompat.getColor(context, if (isCustomSelected) R.color.white else R.color.black)
        customTop.setTextColor(customTextColor)
        customBottom.setTextColor(customTextColor)
    }

    fun createButtonBackground(selected: Boolean): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadius = context.resources.getDimension(R.dimen.speed_preset_radius)
            setColor(
                ContextCompat.getColor(
                    context,
                    if (selected) R.color.speed_preset_button_selected else R.color.speed_preset_button
                )
            )
        }
    }

    /**
     * Both modes show the same custom page. The flag decides whether the slider starts at, and
     * commits to, longPressSpeed or speed.
     */
    fun setCustomMode(visible: Boolean) {
        customVisible = visible
        val customSpeed = if (visible) longPressSpeed else speed
        customValue.text = PlaybackSpeeds.formatRate(customSpeed)
        updateSlider(customSpeed)
        mainPage.visibility = View.GONE
        customPage.visibility = View.VISIBLE
    }

    /**
     * Maps a rate back to slider steps; for example, 1.5 gives (1.5 - 0.25) / 0.05 = 25.
     */
    fun updateSlider(speed: Float) {
        sliderSyncing = true
        slider.progress = AppUtils.roundToInt(((speed - 0.25f) / 0.05f).toDouble())
        sliderSyncing = false
    }

    override fun dismiss() {
        // Without a laid-out panel there is nothing to animate, so the dialog closes at once.
        if (!::panel.isInitialized || panel.width == 0) {
            super.dismiss()
        } else {
            // Slides the panel off to the right over 220 ms, after which PanelRunnable action 0
            // calls dismissNow.
            panel.animate()
                .translationX(panel.width.toFloat())
                .setDuration(220L)
                .withEndAction(app.playback4.PanelRunnable(this, 0))
                .start()
        }
    }

    /**
     * Calls the base dismiss directly and skips the animated override, so the end action does not
     * restart the slide-out.
     */
    fun dismissNow() {
        super.dismiss()
    }
}
