/*
 * Full-screen dialog for editing a skip intro/outro config. Tabs choose whether the minute and
 * second wheels edit the intro or the outro, and switches toggle intro, outro and auto-skip. Every
 * edit goes through a SkipConfigEditor built from the passed config, and the summary text is
 * refreshed from it after each change. Tapping done closes the dialog and hands the edited config
 * and the auto-skip flag to the callbacks. Once laid out, the panel slides in from the right, and
 * it slides back out before the window closes.
 */
package app.player.skip

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.player.callbacks.SkipIntroOutroCallbacks
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.sleep.SleepWheelPicker

internal class SkipIntroDialog(
    activity: Activity,
    config: SkipIntroOutroConfig?,
    internal val callbacks: SkipIntroOutroCallbacks,
) : Dialog(activity, R.style.AppTheme) {

    /**
     * Holds every edit made in the dialog; the wheels, switches and summary all read from and
     * write to it.
     */
    internal val state = SkipConfigEditor(config)

    private lateinit var introTab: TextView
    private lateinit var outroTab: TextView
    private lateinit var summary: TextView
    private lateinit var minuteWheel: SleepWheelPicker
    private lateinit var secondWheel: SleepWheelPicker
    internal lateinit var panel: LinearLayout
    private var updating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_skip_intro)
        // Covers the whole screen without dimming, lays out behind the system bars and hides them.
        // A swipe brings the bars back only briefly. The window itself is clear, so the picture
        // shows beside the panel.
        window?.let { w ->
            w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            WindowCompat.setDecorFitsSystemWindows(w, false)
            val c = WindowInsetsControllerCompat(w, w.decorView)
            c.hide(WindowInsetsCompat.Type.systemBars())
            c.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        panel = findViewById(R.id.panel)
        summary = findViewById(R.id.summary)
        introTab = findViewById(R.id.intro_tab)
        outroTab = findViewById(R.id.outro_tab)
        // Switching tabs changes which segment the wheels edit, so the wheels are reloaded from
        // that segment's seconds.
        introTab.setOnClickListener { state.editMode = SkipSegmentType.INTRO; updateTabs(); loadWheels() }
        outroTab.setOnClickListener { state.editMode = SkipSegmentType.OUTRO; updateTabs(); loadWheels() }
        updateTabs()

        minuteWheel = findViewById(R.id.minute_wheel)
        secondWheel = findViewById(R.id.second_wheel)
        minuteWheel.onValueChanged = { applyDuration() }
        secondWheel.onValueChanged = { applyDuration() }
        loadWheels()

        findViewById<TextView>(R.id.btn_done).apply {
            background = GradientDrawable().apply {
                cornerRadius = context.resources.getDimension(2131168413)
                setColor(ContextCompat.getColor(context, R.color.surfaceSecondary))
            }
            setOnClickListener {
                // dismiss only starts the slide-out and returns at once, so onApply runs while the
                // panel is still animating away.
                dismiss()
                callbacks.onApply(state.config, state.autoSkipEnabled)
            }
        }
        findViewById<android.view.View>(R.id.btn_intro_switch).setOnClickListener {
            state.switchIntro(!state.introEnabled)
            updateSummary()
        }
        findViewById<android.view.View>(R.id.btn_outro_switch).setOnClickListener {
            state.switchOutro(!state.outroEnabled)
            updateSummary()
        }
        findViewById<android.view.View>(R.id.btn_auto_skip_switch).setOnClickListener {
            // A null auto-skip flag counts as off, so the first tap turns it on.
            state.switchAutoSkip(state.autoSkipEnabled != true)
            updateSummary()
        }
        updateSummary()
        val navAndSafe = context.resources.getDimensionPixelSize(R.dimen.margin_touch_lg)
        ViewCompat.setOnApplyWindowInsetsListener(panel) { p: View, insets: WindowInsetsCompat ->
            val b = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // The right padding clears a display cutout on the right edge, or is zero when there
            // is none.
            val rightSafe = insets.displayCutout?.safeInsetRight ?: 0
            // The bottom padding is the larger of the system bar inset and margin_touch_lg: with
            // an inset of 48 px and a margin of 32 px, it is 48.
            val bottomPad = if (b > navAndSafe) b else navAndSafe
            p.setPadding(0, 0, rightSafe, bottomPad)
            insets
        }
        // Posted because the panel's width is known only after layout; the panel starts one full
        // width to the right and slides to 0 over 220 ms.
        panel.post {
            val panelWidth = panel.width.toFloat()
            panel.translationX = panelWidth
            panel.animate().translationX(0f).setDuration(220).start()
        }
    }

    override fun dismiss() {
        // Slide the panel out first when it has been laid out.
        if (::panel.isInitialized && panel.width != 0) {
            panel.animate()
                .translationX(panel.width.toFloat())
                .setDuration(220)
                .withEndAction { super.dismiss() }
                .start()
            // Returning here leaves the actual close to the end action.
            return
        }
        super.dismiss()
    }

    internal fun updateTabs() {
        // Each tab is styled as selected only when it matches state.editMode.
        styleTab(introTab, state.editMode == SkipSegmentType.INTRO)
        styleTab(outroTab, state.editMode == SkipSegmentType.OUTRO)
    }

    private fun styleTab(view: TextView, selected: Boolean) {
        val radius = context.resources.getDimension(R.dimen.corner_radius_md)
        view.apply {
            background = GradientDrawable().apply {
                cornerRadius = radius
                setColor(ContextCompat.getColor(context, if (selected) R.color.black else R.color.surfaceSecondary))
            }
            setTextColor(ContextCompat.getColor(context, if (selected) R.color.backgroundPrimary else R.color.textSecondary))
        }
    }

    /** Fills both wheels from the seconds of the segment being edited. */
    internal fun loadWheels() {
        // If filling the first wheel raised a value change, its new minutes would be paired with
        // the old seconds, so applyDuration is held off until both wheels are set.
        updating = true
        fun seconds() = if (state.editMode == SkipSegmentType.INTRO) state.config.introSeconds
            else state.config.outroSeconds
        // Negative seconds read as zero, and minutes are capped at the wheel's top value of 29:
        // 1865 seconds gives 31 minutes, shown as 29, and 5 seconds.
        minuteWheel.setValues((seconds().coerceAtLeast(0) / 60).coerceAtMost(29), (0 until 30).toList())
        secondWheel.setValues((seconds().coerceAtLeast(0)) % 60, (0 until 60).toList())
        updating = false
        updateSummary()
    }

    /** Wheel scroll — applies the selected minutes and seconds, ignored while the wheels are being filled. */
    internal fun applyDuration() {
        if (updating) return
        state.updateTime(minuteWheel.selectedValue, secondWheel.selectedValue)
        updateSummary()
    }

    internal fun updateSummary() { summary.text = state.config.summaryText }

    companion object {
        /** Closes [dialog] at once, skipping the slide-out, as the slide-out's end action does. */
        internal fun dismissSuper(dialog: SkipIntroDialog) = dialog.dismissNow()
    }

    private fun dismissNow() = super.dismiss()
}
