/*
 * A full-screen dialog whose panel slides in from the right edge and holds four vertical sliders,
 * two mode buttons and two switches for editing danmaku settings. Each control copies the current
 * settings with one field changed and passes the copy to applySettings, which stores it and hands
 * it to the caller's callback. Changes therefore build on each other rather than on the initial
 * settings. The font slider also narrows the rows slider's range and clamps rows to fit. Reset
 * pushes the defaults into every control through their programmatic setters and then reports once.
 * Dismissing slides the panel back out before the dialog closes.
 */
package ui.slider

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import com.pelrarix.bwandroidvideo.ui.common.widget.IosSwitchButton

class DanmakuSettingsDialog(
    activity: Activity,
    initialSettings: DanmakuSettings,
    private val onSettingsChanged: (DanmakuSettings) -> Unit,
) : Dialog(activity, R.style.BwPlayerDanmakuSettingsTheme) {

    /**
     * Latest snapshot of the settings. Every listener copies from it, so it must be replaced
     * before the next control reads it, or that control's edit would discard the previous one.
     */
    private var settings = initialSettings

    /**
     * Declared lateinit because it is only assigned in onCreate. For that reason, dismiss checks
     * that it is initialized before touching it.
     */
    lateinit var panel: ScrollView
    private lateinit var rowsSlider: VerticalSlider
    private lateinit var opacitySlider: VerticalSlider
    private lateinit var speedSlider: VerticalSlider
    private lateinit var fontSlider: VerticalSlider
    private lateinit var fullBtn: TextView
    private lateinit var featuredBtn: TextView
    private lateinit var coloredSwitch: IosSwitchButton
    private lateinit var topSwitch: IosSwitchButton

    override fun dismiss() {
        // The slide-out is skipped, and the dialog closes at once, if onCreate has not run yet or
        // the panel has not been laid out (width 0). Otherwise the panel moves right by its own
        // width, so it ends fully off screen.
        if (::panel.isInitialized && panel.width != 0) {
            panel.animate()
                .translationX(panel.width.toFloat())
                .setDuration(220L)
                .withEndAction {
                    // The real dismiss is deferred until the 220 ms slide finishes.
                    super.dismiss()
                }
                .start()
        } else {
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_play_danmaku_settings)

        // The dialog fills the screen with no dimming and draws behind the system bars. The bars
        // stay hidden and reappear only transiently on a swipe.
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            WindowCompat.setDecorFitsSystemWindows(this, false)
            WindowInsetsControllerCompat(this, decorView).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }

        panel = findViewById(R.id.danmaku_settings_panel)
        val row = findViewById<LinearLayout>(R.id.danmaku_sliders_row)

        val sliderSpacing = context.resources.getDimensionPixelSize(R.dimen.ui_spacing_large)

        // The upper bound comes from settings.maxRows, so it depends on the current font size
        // level. The font slider keeps it in step.
        rowsSlider = VerticalSlider(context).apply {
            minValue = 1f
            maxValue = settings.maxRows.toFloat()
            isDiscrete = true
            tickMode = TickMode.NEVER
            commitOnUp = true
            label = context.getString(R.string.player_danmaku_setting_rows)
            formatter = { value -> context.getString(R.string.player_danmaku_rows_format, value.toInt()) }
            // The starting value is set before onValueChanged is assigned, so it does not reach
            // the callback through this slider's listener.
            setValueProgrammatic(settings.rows.toFloat())
            onValueChanged = { value ->
                applySettings(settings.copy(rows = value.toInt()))
            }
        }
        // Zero width with weight 1 makes the four sliders share the row equally. Each slider after
        // the first is also offset by the large spacing.
        row.addView(rowsSlider, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))

        // Opacity is continuous from 1 to 100, and toInt truncates it; for example, 62.8 is stored
        // as 62.
        opacitySlider = VerticalSlider(context).apply {
            minValue = 1f
            maxValue = 100f
            isDiscrete = false
            tickValues = listOf(25f, 50f, 75f)
            label = context.getString(R.string.player_danmaku_setting_opacity)
            formatter = { value -> context.getString(R.string.player_danmaku_opacity_format, value.toInt()) }
            setValueProgrammatic(settings.opacity.toFloat())
            onValueChanged = { value ->
                applySettings(settings.copy(opacity = value.toInt()))
            }
        }
        row.addView(
            opacitySlider,
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply {
                marginStart = sliderSpacing
            },
        )

        // Speed and font size are discrete levels 0 to 4. Their formatters turn each level into
        // display text.
        speedSlider = VerticalSlider(context).apply {
            minValue = 0f
            maxValue = 4f
            isDiscrete = true
            commitOnUp = true
            label = context.getString(R.string.player_danmaku_setting_speed)
            formatter = SpeedLevelValueFormatter()
            setValueProgrammatic(settings.speedLevel.toFloat())
            onValueChanged = { value ->
                applySettings(settings.copy(speedLevel = value.toInt()))
            }
        }
        row.addView(
            speedSlider,
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply {
                marginStart = sliderSpacing
            },
        )

        fontSlider = VerticalSlider(context).apply {
            minValue = 0f
            maxValue = 4f
            isDiscrete = true
            commitOnUp = true
            label = context.getString(R.string.player_danmaku_setting_font_size)
            formatter = FontSizeLevelValueFormatter()
            setValueProgrammatic(settings.fontSizeLevel.toFloat())
            onValueChanged = { value ->
                val nextSettings = settings.copy(fontSizeLevel = value.toInt())
                // The font size limits how many rows fit, so the rows slider range follows it
                rowsSlider.maxValue = nextSettings.maxRows.toFloat()
                applySettings(
                    if (nextSettings.rows > nextSettings.maxRows) {
                        // When the new font size leaves fewer rows than are set, rows is clamped
                        // and the rows slider is moved to match. For example, rows 10 with a new
                        // maxRows of 6 stores rows 6. The slider's range was already shrunk on the
                        // line above.
                        nextSettings.copy(rows = nextSettings.maxRows).also {
                            rowsSlider.setValueProgrammatic(it.rows.toFloat())
                        }
                    } else {
                        nextSettings
                    },
                )
            }
        }
        row.addView(
            fontSlider,
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply {
                marginStart = sliderSpacing
            },
        )

        fullBtn = findViewById(R.id.danmaku_mode_full)
        featuredBtn = findViewById(R.id.danmaku_mode_featured)
        fullBtn.setOnClickListener {
            // The mode is stored before the buttons are restyled, because updateModeButtons reads
            // it from settings.
            applySettings(settings.copy(mode = 0))
            updateModeButtons()
        }
        featuredBtn.setOnClickListener {
            applySettings(settings.copy(mode = 1))
            updateModeButtons()
        }
        updateModeButtons()

        coloredSwitch = findViewById(R.id.danmaku_colored_switch)
        topSwitch = findViewById(R.id.danmaku_top_switch)
        // Each switch gets its initial state before its listener is attached.
        coloredSwitch.setCheckedSilently(settings.coloredEnabled)
        coloredSwitch.setOnCheckedChangeListener { checked ->
            applySettings(settings.copy(coloredEnabled = checked))
        }
        topSwitch.setCheckedSilently(settings.topDanmakuEnabled)
        topSwitch.setOnCheckedChangeListener { checked ->
            applySettings(settings.copy(topDanmakuEnabled = checked))
        }

        findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.btn_back).setOnClickListener { dismiss() }
        findViewById<View>(R.id.danmaku_reset_defaults).setOnClickListener {
            // Reset replaces the settings with the defaults. The rows range is updated before the
            // rows value so that the default fits inside it. The callback is then invoked
            // directly, once, with the defaults.
            settings = DanmakuSettings()
            rowsSlider.maxValue = settings.maxRows.toFloat()
            rowsSlider.setValueProgrammatic(settings.rows.toFloat())
            opacitySlider.setValueProgrammatic(settings.opacity.toFloat())
            speedSlider.setValueProgrammatic(settings.speedLevel.toFloat())
            fontSlider.setValueProgrammatic(settings.fontSizeLevel.toFloat())
            coloredSwitch.setCheckedSilently(settings.coloredEnabled)
            topSwitch.setCheckedSilently(settings.topDanmakuEnabled)
            updateModeButtons()
            onSettingsChanged(settings)
        }

        val basePadBottom = context.resources.getDimensionPixelSize(R.dimen.ui_spacing_dialog)
        // Right padding is the right system-bar or cutout inset plus basePadBottom, and bottom
        // padding is the bottom inset alone. Left and top padding are kept. The insets are
        // returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(panel) { _, compat ->
            val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            panel.setPadding(panel.paddingLeft, panel.paddingTop, insets.right + basePadBottom, insets.bottom)
            compat
        }

        // Posted so that the panel has a measured width. It starts one width to the right and
        // slides to 0 over 260 ms.
        panel.post {
            panel.translationX = panel.width.toFloat()
            panel.animate()
                .translationX(0f)
                .setDuration(260L)
                .start()
        }
    }

    /**
     * Single path for control edits: store the settings first, then notify, so the callback and
     * later listeners see the same snapshot.
     */
    private fun applySettings(newSettings: DanmakuSettings) {
        settings = newSettings
        onSettingsChanged(newSettings)
    }

    // Mode 0 is the full danmaku display, mode 1 the featured one
    private fun updateModeButtons() {
        styleModeButton(fullBtn, settings.mode == 0)
        styleModeButton(featuredBtn, settings.mode == 1)
    }

    /**
     * A new rounded drawable is built on each call. A selected button gets the on-primary fill
     * with translucent surface text, and an unselected one gets the translucent fill with
     * on-surface text.
     */
    private fun styleModeButton(view: TextView, selected: Boolean) {
        val radius = context.resources.getDimension(R.dimen.ui_radius_controls)
        val background = GradientDrawable().apply {
            cornerRadius = radius
            setColor(ContextCompat.getColor(context, if (selected) R.color.ui_tint_on_primary else R.color.ui_tint_on_surface_translucent))
        }
        view.background = background
        view.setTextColor(ContextCompat.getColor(context, if (selected) R.color.ui_color_surface_translucent else R.color.ui_tint_on_surface))
    }
}
