/*
 * Shows a full-screen report panel that slides in from the right, lists five report reasons as a
 * two-column grid of chips, and slides out again on dismiss. onCreate assigns panel, which dismiss
 * and cancelAnimationAndDismiss check before touching it. Chip taps pass the dialog and the reason
 * key to ItemClickListener. The back and settings buttons call the animated dismiss, and the
 * slide-out ends in dismissDirect, which closes the window through Dialog's own dismiss.
 */
package ui.report

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.dispatch.DispatchLambda
import com.pelrarix.bwandroidvideo.R
import dialog.panel.OnDismissHandler
import app.home.recommend.ItemClickListener
import app.ui.insets.InsetsPaddingCommand

class ReportDialog(
    activity: Activity,
    private val title: String,
    val reasonListener: DispatchLambda,
    val dismissListener: PanelCallbackAction,
) : Dialog(activity, R.style.DanmakuReportPanelDialog) {

    var dismissing = false
    /**
     * This is assigned only in onCreate, so the dismiss paths check isInitialized because they may
     * run before it.
     */
    lateinit var panel: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_danmaku_report)

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Content draws behind the system bars, which are hidden and come back briefly on a
            // swipe.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            WindowInsetsControllerCompat(this, decorView).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }

        panel = findViewById(R.id.reportPanel)
        findViewById<TextView>(R.id.reportTitle).text = title

        val container = findViewById<LinearLayout>(R.id.reportOptionsContainer)
        // In each pair, the first value is the key handed to the chip listener and the second is
        // the text shown.
        val options = listOf(
            "spam" to R.string.danmaku_report_type_spam,
            "abuse" to R.string.danmaku_report_type_abuse,
            "porn" to R.string.danmaku_report_type_porn,
            "politics" to R.string.danmaku_report_type_politics,
            "other" to R.string.danmaku_report_type_other,
        )
        val hGap = context.resources.getDimensionPixelSize(R.dimen.danmaku_panel_genre_chip_h_gap)
        val vGap = context.resources.getDimensionPixelSize(R.dimen.danmaku_panel_genre_chip_v_gap)
        // Five options make the rows [spam, abuse], [porn, politics] and [other].
        options.chunked(2).forEachIndexed { rowIndex, rowItems ->
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                rowItems.forEachIndexed { index, (reason, textRes) ->
                    val chip = TextView(context).apply {
                        setText(textRes)
                        setTextColor(ContextCompat.getColor(context, R.color.md_theme_dark_onSurface))
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.danmaku_panel_title_text_size))
                        gravity = Gravity.CENTER
                        background = ContextCompat.getDrawable(context, R.drawable.bg_danmaku_panel_chip)
                        setOnClickListener(ItemClickListener(this@ReportDialog, reason, 13))
                    }
                    // A zero width with weight 1 splits each row equally between its cells.
                    val lp = LinearLayout.LayoutParams(
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.danmaku_panel_chip_height),
                        1f,
                    )
                    if (index > 0) {
                        lp.marginStart = hGap
                    }
                    addView(chip, lp)
                }
                // A lone chip gets an empty spacer of the same weight, so it keeps half the width
                // instead of stretching.
                if (rowItems.size == 1) {
                    addView(
                        View(context),
                        LinearLayout.LayoutParams(0, 1, 1f).apply {
                            marginStart = hGap
                        },
                    )
                }
            }
            val rowLp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                // The first row is pushed down by vGap, and each later row by hGap.
                topMargin = if (rowIndex == 0) {
                    vGap
                } else {
                    hGap
                }
            }
            container.addView(row, rowLp)
        }

        findViewById<View>(R.id.reportSettingsBtn).setOnClickListener(DismissClickListener(this, 0))
        findViewById<View>(R.id.reportBack).setOnClickListener(DismissClickListener(this, 1))
        setOnDismissListener(OnDismissHandler(this, 14))

        val navBarHeight = context.resources.getDimensionPixelSize(R.dimen.danmaku_panel_navigation_bar_height)
        ViewCompat.setOnApplyWindowInsetsListener(
            panel,
            InsetsPaddingCommand(this, navBarHeight, 11),
        )

        // Posted so it runs after layout, when panel.width is known. The panel is moved one width
        // to the right and animated back to 0 over 260 ms.
        panel.post(PanelSlideRunnable(this, 1))
    }

    fun dismissDirect() {
        super.dismiss()
    }

    override fun dismiss() {
        // Before onCreate, or before the panel has a width, there is nothing to slide, so the
        // window closes at once.
        if (!::panel.isInitialized || panel.width == 0) {
            super.dismiss()
            return
        }
        // Slides the panel right by its own width in 220 ms. PanelSlideRunnable kind 0 then calls
        // dismissDirect, which skips this override so the slide does not run again.
        panel.animate()
            .translationX(panel.width.toFloat())
            .setDuration(220L)
            .withEndAction(PanelSlideRunnable(this, 0))
            .start()
    }

    fun cancelAnimationAndDismiss() {
        if (::panel.isInitialized) {
            // Cancelling drops the pending slide-out end action, so dismissDirect does not follow
            // this close.
            panel.animate().cancel()
        }
        super.dismiss()
    }
}
