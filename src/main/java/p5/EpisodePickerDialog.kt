/*
 * Shows a full-screen, undimmed panel that slides in from the right, with a source name header and
 * episodes laid out as wrapping chips. A tap plays one episode, or in multi-select mode toggles
 * its position in a selection. The confirm button hands that selection over and then clears it.
 * Callers push new data through updateState, which redraws once onCreate has built the views and
 * then runs the registered state callbacks. Closing through the backdrop, the close button or
 * dismiss slides the panel back out before the dialog goes away.
 */
package p5

import com.pelrarix.bwandroidvideo.R
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

internal class EpisodePickerDialog(
    activity: FragmentActivity,
    var model: PlayerDownloadUiModel,
    private val title: String,
    val onPlay: (List<Int>) -> Unit,
    private val onConfirm: (List<Int>) -> Unit,
    private val onDownload: () -> Unit,
    val onDelete: () -> Unit,
) : Dialog(activity, R.style.Theme_App_SlidePanel) {
    var multiSelect = false
    /**
     * Adapter positions of the picked chips, kept only while multiSelect is on.
     */
    val selectedEpisodes = mutableSetOf<Int>()
    private lateinit var adapter: EpisodeAdapter
    private lateinit var sourceName: TextView
    private lateinit var multiButton: TextView
    private lateinit var footer: View
    private lateinit var confirmButton: TextView
    lateinit var panel: View
    var animating = false
    /** Run with each new model; a callback that returns true is dropped after its run. */
    val stateCallbacks = mutableListOf<(PlayerDownloadUiModel) -> Boolean>()

    /**
     * Needs the views from onCreate, because every lateinit field it touches is assigned there.
     */
    fun updateUi() {
        sourceName.text = model.sourceName
        adapter.items = model.episodes
        // Hands over the same set instance, so later toggles show up after the notify below.
        adapter.pickedEpisodes = if (multiSelect) selectedEpisodes else emptySet()
        adapter.notifyDataSetChanged()
        confirmButton.visibility =
            if (multiSelect && selectedEpisodes.isNotEmpty()) View.VISIBLE else View.GONE
        // The count text is set even while the button is hidden, so it is already current when the
        // button appears.
        confirmButton.text = context.getString(R.string.declaration_sign_comma, selectedEpisodes.size)
        // Footer and confirm button take turns: the footer shows only in single-select mode.
        footer.visibility = if (multiSelect) View.GONE else View.VISIBLE
    }

    /** Takes a new model; the views are redrawn once they exist. */
    fun updateState(model: PlayerDownloadUiModel) {
        this.model = model
        // Before onCreate this only stores the model, and the updateUi call in onCreate draws it
        // later.
        if (this::adapter.isInitialized) updateUi()
        // Iterates over a copy, because callbacks that return true are removed from the list
        // during the loop.
        stateCallbacks.toList().forEach { if (it(model)) stateCallbacks.remove(it) }
    }

    /** Replaces the header text (the cleanup hint given as title) with [resId]. */
    fun setCleanupHint(resId: Int) {
        findViewById<TextView>(R.id.title)?.setText(resId)
    }

    override fun dismiss() {
        // A width of 0 means the panel has not been laid out and a slide would not move it, so the
        // dialog closes at once.
        if (!this::panel.isInitialized || panel.width == 0) {
            super.dismiss()
            return
        }
        // Slides the panel right by its own width over 220 ms, and only then really dismisses.
        panel.animate().translationX(panel.width.toFloat()).setDuration(220).withEndAction {
            super.dismiss()
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_episode_picker)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Content draws behind the hidden system bars, which is why the insets listener below
            // pads the panel.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            val wic = WindowInsetsControllerCompat(this, decorView)
            // Hide status bar + navigation bar
            wic.hide(WindowInsetsCompat.Type.systemBars())
            // Show them again transiently on swipe
            wic.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        panel = findViewById(R.id.panel)
        sourceName = findViewById(R.id.sourceName)
        multiButton = findViewById(R.id.multiSelect)
        footer = findViewById(R.id.footer)
        confirmButton = findViewById(R.id.confirm)

        findViewById<TextView>(R.id.title).text = title
        val panelDimens = context.resources
        val maxWidth = panelDimens.getDimensionPixelSize(R.dimen.panelMaxWidth)
        // Panel width is the smaller of the dimension and 90% of the screen, for example min(800,
        // 972) = 800 on a 1080 px screen.
        val screenWidth = (context.resources.displayMetrics.widthPixels * 0.9f).toInt()
        val lp = panel.layoutParams
        lp.width = minOf(maxWidth, screenWidth)
        panel.layoutParams = lp

        val grid = findViewById<RecyclerView>(R.id.grid)
        val layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        grid.layoutManager = layoutManager
        val spacing = panelDimens.getDimensionPixelSize(R.dimen.spacing)
        val press = panelDimens.getDimensionPixelSize(R.dimen.chipPadding)
        // The chip padding dimension becomes the bottom gap, and spacing becomes the right gap.
        grid.addItemDecoration(ItemSpacingDecoration(spacing, press))
        adapter = EpisodeAdapter(onTap = { pos ->
            if (multiSelect) {
                // A failed add means the position was already picked, so tapping 3 twice selects
                // and then unselects it.
                if (!selectedEpisodes.add(pos)) selectedEpisodes.remove(pos)
                updateUi()
            } else {
                // Plays right away and does not dismiss the dialog here.
                onPlay(listOf(pos))
            }
        })
        grid.adapter = adapter

        findViewById<View>(R.id.backdrop).setOnClickListener { dismiss() }
        findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.download).setOnClickListener { onDownload.invoke() }
        multiButton.setOnClickListener {
            multiSelect = !multiSelect
            // Leaving multi-select drops the picks, so re-entering starts empty.
            if (!multiSelect) selectedEpisodes.clear()
            multiButton.setText(if (multiSelect) R.string.cancel else R.string.multi_select)
            updateUi()
        }
        confirmButton.setOnClickListener {
            if (selectedEpisodes.isNotEmpty()) {
                // toList copies the positions first, because the set is cleared right after.
                onConfirm(selectedEpisodes.toList())
                multiSelect = false
                selectedEpisodes.clear()
                multiButton.setText(R.string.multi_select)
                updateUi()
            }
        }

        // Observador: cuando se cierre, hago el slide-out de los controles
        setOnDismissListener {
            panel.animate()
                .translationX(panel.width.toFloat()) // saca el panel de la vista
                .setDuration(220)                    // duración de la animación
                .start()
        }
        // First draw uses whichever model was passed in or set by updateState before creation.
        updateUi()

        val marginTopMax = context.resources.getDimensionPixelSize(R.dimen.insetsMarginTopMax)
        // Pad the panel by the system bar insets, capping the top inset
        ViewCompat.setOnApplyWindowInsetsListener(panel) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Left padding is kept and the top inset is capped, for example a 120 px bar with an
            // 80 px cap gives 80.
            panel.setPadding(panel.paddingLeft, minOf(bars.top, marginTopMax), bars.right, bars.bottom)
            insets
        }

        // Posted so the panel's width is known: it starts one width off-screen and slides in over
        // 260 ms.
        panel.post {
            panel.translationX = panel.width.toFloat()
            panel.animate().translationX(0f).setDuration(260).start()
        }
    }
}
