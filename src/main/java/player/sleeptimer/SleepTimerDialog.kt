/*
 * A full-screen sleep timer dialog with two pages in a ViewFlipper: a list of preset options and a
 * custom page with hour and minute wheels. Every choice is reported through onSelected and then
 * closes the dialog, while the close buttons dismiss without reporting. state.selected decides
 * which option is highlighted and where the wheels start. The panel slides in from its right edge
 * after layout and slides back out on dismiss.
 */
package player.sleeptimer

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.sleep.SleepWheelPicker

internal class SleepTimerDialog(
    activity: Activity,
    private val state: SleepTimerState,
    private val onSelected: (SleepOption) -> Unit
) : Dialog(activity, 2131952282) {
    /**
     * Assigned in onCreate; dismiss checks isInitialized because it can run before onCreate.
     */
    lateinit var panel: LinearLayout
    private lateinit var flipper: ViewFlipper
    private lateinit var hourWheel: SleepWheelPicker
    private lateinit var minuteWheel: SleepWheelPicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558639)
        window?.apply {
            setLayout(-1, -1)
            clearFlags(2)
            // Content draws behind the system bars, which are hidden; panel padding below
            // compensates through the insets listener.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            WindowInsetsControllerCompat(this, decorView).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = 2
            }
        }

        panel = findViewById(2131365541)
        flipper = findViewById(2131365539)
        findViewById<View>(2131365535).setOnClickListener {
            onSelected(IdleState)
            dismiss()
        }
        findViewById<View>(2131365531).setOnClickListener {
            onSelected(AfterCurrentOption)
            dismiss()
        }
        findViewById<View>(2131365527).setOnClickListener {
            // Presets are in seconds: 1800 is thirty minutes and 3600 is one hour.
            onSelected(ActiveState(1800))
            dismiss()
        }
        findViewById<View>(2131365529).setOnClickListener {
            onSelected(ActiveState(3600))
            dismiss()
        }
        findViewById<View>(2131365533).setOnClickListener {
            // Opens the custom page only; nothing is reported until its confirm button.
            flipper.displayedChild = 1
        }

        val selected = state.selected
        // Exactly one option is highlighted, because the five conditions split every SleepOption
        // case: idle, after current, 1800, 3600, or any other ActiveState.
        setOptionHighlighted(2131365535, 2131365536, selected is IdleState)
        setOptionHighlighted(2131365531, 2131365532, selected is AfterCurrentOption)
        setOptionHighlighted(2131365527, 2131365528, selected is ActiveState && selected.seconds == 1800)
        setOptionHighlighted(2131365529, 2131365530, selected is ActiveState && selected.seconds == 3600)
        setOptionHighlighted(
            2131365533,
            2131365534,
            selected is ActiveState && selected.seconds != 1800 && selected.seconds != 3600
        )

        hourWheel = findViewById(2131365543)
        minuteWheel = findViewById(2131365544)
        // Only a custom duration seeds the wheels, otherwise they start at 0. ActiveState(5400)
        // gives 5400 / 3600 = 1 hour and 5400 % 3600 / 60 = 30 minutes.
        val customSeconds =
            (selected as? ActiveState)?.seconds?.takeUnless { it == 1800 || it == 3600 } ?: 0
        hourWheel.setValues(customSeconds / 3600, (0..23).toList())
        minuteWheel.setValues(customSeconds % 3600 / 60, (0..59).toList())

        // Back returns to the preset list without changing the selection.
        findViewById<View>(2131365525).setOnClickListener { flipper.displayedChild = 0 }
        findViewById<View>(2131365526).setOnClickListener {
            // For example, 1 hour and 15 minutes gives 4500 seconds; a 0 total is ignored and the
            // dialog stays open.
            val seconds = hourWheel.selectedValue * 3600 + minuteWheel.selectedValue * 60
            if (seconds > 0) {
                onSelected(ActiveState(seconds))
                dismiss()
            }
        }
        findViewById<View>(2131365540).setOnClickListener { dismiss() }
        findViewById<View>(2131365538).setOnClickListener { dismiss() }

        val navigationInset = context.resources.getDimensionPixelSize(2131167473)
        ViewCompat.setOnApplyWindowInsetsListener(panel) { _, compat ->
            val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            // Left and top padding are kept; the right gains the inset plus a fixed dimension and
            // the bottom takes the inset alone.
            panel.setPadding(panel.paddingLeft, panel.paddingTop, insets.right + navigationInset, insets.bottom)
            compat
        }
        // Posting waits for layout so panel.width is known; the panel starts one width off to the
        // right and slides to 0 over 260 ms.
        panel.post {
            panel.translationX = panel.width.toFloat()
            panel.animate().translationX(0f).setDuration(260L).start()
        }
    }

    override fun dismiss() {
        // With no panel or no layout yet there is nothing to animate, so the dialog closes at
        // once.
        if (!::panel.isInitialized || panel.width == 0) {
            super.dismiss()
            return
        }
        // super.dismiss runs in the end action so the window stays until the 220 ms slide-out
        // ends; calling super avoids re-entering this override.
        panel.animate()
            .translationX(panel.width.toFloat())
            .setDuration(220L)
            .withEndAction { super.dismiss() }
            .start()
    }

    /**
     * Builds a new rounded background each call and picks background and label colours by
     * highlighted.
     */
    private fun setOptionHighlighted(optionId: Int, labelId: Int, highlighted: Boolean) {
        val radius = context.resources.getDimension(2131167485)
        findViewById<View>(optionId).background = GradientDrawable().apply {
            cornerRadius = radius
            setColor(
                ContextCompat.getColor(
                    context,
                    if (highlighted) 2131100800 else 2131100796
                )
            )
        }
        findViewById<TextView>(labelId).setTextColor(
            ContextCompat.getColor(
                context,
                if (highlighted) 2131100801 else 2131100798
            )
        )
    }
}
