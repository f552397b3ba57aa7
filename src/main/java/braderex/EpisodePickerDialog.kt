/*
 * Shows a full-screen dialog with hidden system bars in which a bottom panel slides up and lists
 * names in a wrapping grid, with one marked as selected. onCreate sets up the window, the list and
 * the insets handling, then queues the slide-in and a deferred call for the selected index so both
 * run after layout. dismiss slides the panel back down before closing, while dismissImmediately
 * closes at once.
 */
package braderex

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.player2.ShortsCallback
import app.ui.insets.DeferredCall
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.episode.MaxHeightRecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import dialog.panel.OnDismissHandler

class EpisodePickerDialog(
    activity: Activity,
    val names: ArrayList<CharSequence>,
    val selectedIndex: Int,
    val onSelect: (Int) -> Unit,
    val onDismiss: () -> Unit
) : Dialog(activity, R.style.Theme_MyApplication_ForcedDark) {
    /**
     * Assigned only in onCreate, so dismiss checks isInitialized before touching it.
     */
    lateinit var panel: View
    lateinit var recycler: MaxHeightRecyclerView
    internal lateinit var adapter: NameListAdapter
    var dismissed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_episode_picker)
        window?.let { win ->
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Content now draws under the system bars, so the panel's insets listener has to add
            // the padding itself.
            WindowCompat.setDecorFitsSystemWindows(win, false)
            val controller = WindowInsetsControllerCompat(win, win.decorView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            // Hidden bars reappear briefly on a swipe from the edge, then hide again.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        panel = findViewById(R.id.embedded_sheet)
        recycler = findViewById(R.id.rv_episodes)
        // Caps the list at 55% of the screen height, e.g. a 2000 px tall screen gives 1100 px;
        // longer lists scroll inside that height.
        recycler.maxHeightPx = (context.resources.displayMetrics.heightPixels * 0.55f).toInt()
        // Items run left to right and wrap onto a new line when a row is full, so names of
        // different widths pack into a grid.
        recycler.layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        val horizontalSpacing = context.resources.getDimensionPixelSize(2131165995)
        val verticalSpacing = context.resources.getDimensionPixelSize(2131165996)
        recycler.addItemDecoration(SpacingDecoration(horizontalSpacing, verticalSpacing))
        adapter = NameListAdapter(
            names,
            selectedIndex.coerceIn(0, (names.size - 1).coerceAtLeast(0)),
            ShortsCallback(this, 4)
        )
        recycler.adapter = adapter
        // With no item animator, rebinding a row after the selection changes does not run a change
        // animation.
        recycler.itemAnimator = null
        findViewById<View>(R.id.maskView).setOnClickListener { dismiss() }
        findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
        setOnDismissListener(OnDismissHandler(this, 22))
        val topCollapsedHeight = context.resources.getDimensionPixelSize(R.dimen.shorts_menu_top_collapsed_height)
        val bottomCollapsedHeight = context.resources.getDimensionPixelSize(R.dimen.shorts_menu_bottom_collapsed_height)
        ViewCompat.setOnApplyWindowInsetsListener(panel) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The panel keeps clear of the shorts menu's collapsed top and bottom bars, or of the
            // system bars where those are taller.
            view.setPadding(view.paddingLeft, maxOf(bars.top, topCollapsedHeight), view.paddingRight, maxOf(bars.bottom, bottomCollapsedHeight))
            // The insets are returned as they are, so child views still receive them.
            insets
        }
        // Runs after layout, when the panel's height is known. It starts the panel one full height
        // below its resting place and slides it to 0 over 240 ms.
        panel.post {
            val host = panel
            val bottomPadding = panel.height.toFloat()
            host.translationY = bottomPadding
            panel.animate().translationY(0f).setDuration(240L).start()
        }
        // The guard is needed because with an empty list the range 0..-1 would make coerceIn
        // throw.
        if (names.isNotEmpty()) {
            val targetIndex = selectedIndex.coerceIn(0, names.size - 1)
            // Posted so that it runs after the recycler has laid out its items.
            recycler.post(DeferredCall(this, targetIndex, 13))
        }
    }

    /**
     * Skips the slide-out animation below and closes the dialog straight away.
     */
    fun dismissImmediately() {
        super.dismiss()
    }

    // Slides the panel out before dismissing once it has been laid out.
    override fun dismiss() {
        // Before onCreate, or before the first layout while the height is still 0, there is
        // nothing to animate, so the dialog closes directly. Otherwise it closes only when the 200
        // ms slide ends.
        if (::panel.isInitialized && panel.height != 0) {
            panel.animate()
                .translationY(panel.height.toFloat())
                .setDuration(200L)
                .withEndAction { super.dismiss() }
                .start()
            return
        }
        super.dismiss()
    }
}
