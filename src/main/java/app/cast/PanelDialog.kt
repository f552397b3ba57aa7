/*
 * Shows the cast panel as a full-screen, undimmed dialog whose panel slides in from the right and
 * slides out again before the dialog closes. onCreate sizes the panel, binds it through a
 * CastPanel, routes backdrop taps to dismiss and connects the service. The dismiss listener then
 * stops the CastPanel's collect job and fires sheetCallback at most once.
 */
package app.cast

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleCoroutineScope
import app.cast.dlna.CastServiceContract
import app.cast.dlna.DlnaCastSession
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.casting.CastDevice

class PanelDialog(
    activity: Activity,
    val service: CastServiceContract,
    val scope: LifecycleCoroutineScope,
    val dismissCallback: (CastDevice) -> Unit,
    val sheetCallback: () -> Unit
) : Dialog(activity, R.style.Theme_OrgBilibili_Dialog) {
    var panel: View? = null
    var behavior: CastPanel? = null
    var shown = false

    override fun dismiss() {
        val panelView = panel
        // A zero width means the panel has not been laid out yet, so the dialog closes without
        // sliding.
        if (panelView == null || panelView.width == 0) {
            super.dismiss()
            return
        }
        // Slide the panel out to the right before actually dismissing
        panelView.animate()
            .translationX(panelView.width.toFloat())
            .setDuration(220L)
            .withEndAction {
                super.dismiss()
            }
            .start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cast_dialog)

        val w = window
        if (w != null) {
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            // Drawing behind the system bars lets the insets listener below pad the panel itself.
            WindowCompat.setDecorFitsSystemWindows(w, false)
            val insetsController = WindowInsetsControllerCompat(w, w.decorView)
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        val panelView = findViewById<View>(R.id.castDialog)
        panel = panelView

        // Panel width: the configured width, capped at 90% of the screen
        val rm = context.resources
        val desiredWidth = rm.getDimensionPixelSize(R.dimen.mb_cast_panel_width)
        val screenWidth = rm.displayMetrics.widthPixels
        // For example, a 400 px configured width on a 360 px screen gives min(400, 324) = 324 px.
        val finalWidth = minOf(desiredWidth, (screenWidth * 0.9f).toInt())
        val widthParam = panelView.layoutParams
        widthParam.width = finalWidth
        panelView.layoutParams = widthParam

        behavior = CastPanel(panelView, service, scope, dismissCallback) { dismiss() }
        behavior?.bindViews()

        findViewById<View>(R.id.castPanelBackdrop).setOnClickListener { dismiss() }

        setOnDismissListener {
            behavior?.let { binder ->
                binder.collectJob?.cancel(null)
                binder.collectJob = null
            }
            // shown limits sheetCallback to one run per dialog.
            if (!shown) {
                shown = true
                sheetCallback()
            }
        }

        val insetPadding = context.resources.getDimensionPixelSize(R.dimen.mb_cast_bottom_padding)
        ViewCompat.setOnApplyWindowInsetsListener(panelView) { _, compat ->
            // The top inset plus the offset, and the right inset without any offset.
            val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            // The left padding is kept and the bottom takes the bar inset, and the insets are
            // returned unconsumed.
            panelView.setPadding(panelView.paddingLeft, insets.top + insetPadding, insets.right, insets.bottom)
            compat
        }

        // This is posted so the panel already has its laid-out width: SheetRunnable mode 1 shifts
        // it one width to the right, then animates it back to 0 over 260 ms.
        panelView.post { SheetRunnable(this, mode = 1).run() }

        (service as DlnaCastSession).connect()
    }

    /**
     * Closes without the slide; SheetRunnable mode 0 calls it.
     */
    fun dismissSuper() {
        super.dismiss()
    }
}
