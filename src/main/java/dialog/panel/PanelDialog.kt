/*
 * Full-screen side panel dialog that slides in from the right after layout and slides out before
 * closing. onCreate makes the window fill the screen, hides the system bars, sets the title and
 * wires both the background and the close view to dismiss. dismiss moves the panel right by its
 * own width, and at the end PanelRunnable variant 0 calls dismissImmediately, which closes without
 * animating. The close is reported through OnDismissHandler variant 0, which runs
 * onDismissCallback only once, guarded by dismissed.
 */
package dialog.panel

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.insets.InsetsPaddingCommand

class PanelDialog(activity: Activity, val titleRes: Int, val titleResId: Int, val onDismissCallback: () -> Unit) : Dialog(activity, 2131952282) {

    lateinit var panel: View
    var dismissed = false

    fun dismissImmediately() {
        super.dismiss()
    }

    override fun dismiss() {
        // Slide the panel out first; dismiss for real once the animation ends
        if (this::panel.isInitialized && panel.width != 0) {
            panel.animate().translationX(panel.width.toFloat()).setDuration(220L).withEndAction(PanelRunnable(this, 0)).start()
            return
        }
        super.dismiss()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558640)

        val window = getWindow()
        if (window != null) {
            // setLayout(-1, -1) makes the window match its parent in both width and height.
            window.setLayout(-1, -1)
            window.clearFlags(2)
            // With the decor not fitting system windows, content draws behind the system bars. The
            // panel gets its spacing from InsetsPaddingCommand further down.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val insetsController = WindowInsetsControllerCompat(window, window.getDecorView())
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            insetsController.setSystemBarsBehavior(2)
        }

        this.panel = findViewById(2131366097)

        val tvTitle = findViewById<TextView>(2131366099)
        val s = com.pelrarix.bwandroidvideo.player.att.AttKernelCodes.videoFormatSummary(null, titleRes, titleResId)
        // If the summary call returns null, the title falls back to a fixed string resource.
        if (s == null) {
            tvTitle.setText(2131888223)
        } else {
            tvTitle.setText(s)
        }

        val bg = findViewById<View>(2131366096)
        bg.setOnClickListener(DismissClickListener(this, 0))

        val close = findViewById<View>(2131366095)
        close.setOnClickListener(DismissClickListener(this, 1))

        setOnDismissListener(OnDismissHandler(this, 0))

        val context = getContext()
        val res = context.getResources()
        val margin = res.getDimensionPixelSize(2131167473)
        ViewCompat.setOnApplyWindowInsetsListener(panel, InsetsPaddingCommand(this, margin, 1))

        // Posting defers the slide-in until after layout, when panel.width is non-zero and usable
        // as the start offset.
        panel.post(PanelRunnable(this, 1))
    }
}
