/*
 * Sets up an edge-to-edge dialog whose play/pause icon, title and status text are driven by a
 * coroutine that collects the DLNA session's state. The seek bar goes to SliderChangeListener and
 * the two buttons go to CastDialogClickListener. Dismissal cancels that coroutine and calls the
 * controller callback once.
 */
package app.cast

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.pelrarix.bwandroidvideo.R
import app.playback4.SliderChangeListener
import app.cast.dlna.CastServiceContract
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Full-screen cast control dialog showing the connection state of the cast device.
 */
class CastDialog(
    activity: Activity,
    val service: CastServiceContract,
    val scope: LifecycleCoroutineScope,
    val controller: () -> Unit,
) : Dialog(activity, R.style.Theme_AppCompat_FullScreen) {

    /**
     * Job of the state-collecting coroutine; it is set in onCreate and cancelled on dismiss.
     */
    var loadJob: Job? = null
    /**
     * Guards the controller callback so it runs at most once, even if the dismiss listener fires
     * again.
     */
    var dismissed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.play_dialog)

        // Fullscreen
        window?.apply {
            setLayout(-1, -1) // MATCH_PARENT
            clearFlags(0x2) // remove background dim
            // Lets content draw behind the system bars, which are then hidden until the user
            // swipes.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            val controller = WindowInsetsControllerCompat(this, this.decorView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        setCanceledOnTouchOutside(false)

        // Bind UI
        val closeView = findViewById<ImageView>(R.id.cast_play_pause)
        val titleView = findViewById<TextView>(R.id.cast_title)
        val subtitleView = findViewById<TextView>(R.id.cast_status)
        val seekBar = findViewById<SeekBar>(R.id.seek_bar)

        // The cast_play_pause view serves both as the play/pause toggle and as the state icon that
        // the collector updates.
        closeView.setOnClickListener(CastDialogClickListener(this, 0))

        // The seek bar starts at the midpoint of its default 0 to 100 range.
        seekBar.progress = 50
        seekBar.setOnSeekBarChangeListener(SliderChangeListener(this, 1))

        findViewById<View>(R.id.cast_close).setOnClickListener(CastDialogClickListener(this, 1))

        setOnDismissListener {
            // Cancelling first stops the collector from writing into the views of a dismissed
            // dialog.
            loadJob?.cancel(null)
            if (!dismissed) {
                dismissed = true
                controller()
            }
        }

        // State tracking
        loadJob = scope.launch {
            CastStatusCollector(dialog = this@CastDialog, titleView = titleView, subtitleView = subtitleView, iconView = closeView).collect()
        }
    }
}
