/*
 * Shows the cast panel as a bottom sheet in a full-screen, undimmed dialog, and the sheet slides
 * down before the dialog closes. onCreate binds the sheet through a CastPanel, routes backdrop
 * taps to dismiss, pads the sheet above the system bars, posts the entry runnable and connects the
 * service. The dismiss listener stops the CastPanel's collect job and calls sheetCallback once.
 */
package app.cast

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleCoroutineScope
import app.cast.dlna.CastServiceContract
import app.cast.dlna.DlnaCastSession
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.casting.CastDevice

class SheetDialog(
    activity: Activity,
    val service: CastServiceContract,
    val scope: LifecycleCoroutineScope,
    val dismissCallback: (CastDevice) -> Unit,
    val sheetCallback: () -> Unit
) : Dialog(activity, R.style.Theme_OrgBilibili_Dialog) {
    /**
     * The sheet is null until onCreate, and dismiss closes the dialog at once while it is null.
     */
    var sheet: View? = null
    var behavior: CastPanel? = null
    var shown = false

    override fun dismiss() {
        val sheetView = sheet
        // A zero height means no layout has happened yet, so the dialog closes without sliding.
        if (sheetView == null || sheetView.height == 0) {
            super.dismiss()
            return
        }
        // Slide the sheet down before actually dismissing
        sheetView.animate()
            .translationY(sheetView.height.toFloat())
            .setDuration(220L)
            .withEndAction {
                super.dismiss()
            }
            .start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cast_panel)

        val w = window
        if (w != null) {
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Unlike PanelDialog, this dialog does not hide the system bars.
            w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        val sheetView = findViewById<View>(R.id.castSheet)
        sheet = sheetView

        behavior = CastPanel(sheetView, service, scope, dismissCallback) { dismiss() }
        behavior?.bindViews()

        findViewById<View>(R.id.castBackdrop).setOnClickListener { dismiss() }
        setOnDismissListener {
            // The job is nulled after cancelling, so a repeated dismiss finds nothing left to
            // cancel; shown is the run-once guard for the callback.
            behavior?.let { binder ->
                binder.collectJob?.cancel(null)
                binder.collectJob = null
            }
            if (!shown) {
                shown = true
                sheetCallback()
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(sheetView) { _, insets ->
            // Only the bottom padding changes, to the system-bar height.
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            sheetView.setPadding(sheetView.paddingLeft, sheetView.paddingTop, sheetView.paddingRight, bars.bottom)
            insets
        }

        // This is posted so it runs once the sheet has been laid out and its size is known.
        sheetView.post { SheetSlideRunnable(this, mode = 1).run() }

        (service as DlnaCastSession).connect()
    }

    /**
     * Closes without the slide-down animation.
     */
    fun dismissSuper() {
        super.dismiss()
    }
}
