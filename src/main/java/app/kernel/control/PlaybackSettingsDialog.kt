/*
 * Shows a full-screen playback settings panel for one owner (Offline, Feed or Controls) and keeps
 * a local PlaybackSettingsState copy in step with the user's changes. onCreate wires every
 * control: the action grid and the intro/outro and PIP switches go through PanelActionHandler,
 * while the loop buttons call setLoopMode here. Loop and PIP changes update state first, then push
 * the new value to the owner's player or persistence, depending on the owner kind. The panel
 * slides in from the right after layout, and dismiss slides it back out before closing.
 */
package app.kernel.control

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.PlaybackSettingsTarget
import player.PipSettings
import app.preferences.LoopMode
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.common.widget.IosSwitchButton
import kotlin.math.max
import kotlinx.coroutines.launch

class PlaybackSettingsDialog(
    activity: Activity,
    val owner: PlaybackSettingsTarget,
    initialState: PlaybackSettingsState,
    val actions: List<PlaybackSettingAction> = PlaybackSettingAction.defaultActions,
    val showPipOptions: Boolean = true,
) : Dialog(activity, R.style.BwVideoDialogTheme) {
    /**
     * These lateinit views are assigned in onCreate, so dismiss checks panel with isInitialized
     * because it can run before that.
     */
    lateinit var panel: ScrollView
    lateinit var loopSingle: TextView
    lateinit var loopList: TextView
    lateinit var loopOff: TextView
    lateinit var skipSwitch: IosSwitchButton
    /**
     * This is a mutable copy of the settings. Each change replaces it with copy(), both here and
     * from PanelActionHandler.
     */
    var state = initialState
    var dismissing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.offline_playback_settings_panel)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Because the window draws behind the system bars, the panel has to pad itself, which
            // the insets listener below does.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            WindowInsetsControllerCompat(this, decorView).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        panel = findViewById(R.id.settingsPanel)
        val grid = findViewById<RecyclerView>(R.id.settingsGrid)
        grid.layoutManager = GridLayoutManager(context, 4)
        // Variant 4 sends grid taps into the grid-action branch of PanelActionHandler.
        grid.adapter = ItemListAdapter(actions, PanelActionHandler(this, 4))
        findViewById<TextView>(R.id.sleepTimerValue).text =
            state.sleepTimerText.ifBlank { context.getString(R.string.player_sleep_timer) }
        findViewById<View>(R.id.sleepTimerRow).setOnClickListener(PanelClickListener(this, 0))
        loopSingle = findViewById(R.id.loopSingleButton)
        loopList = findViewById(R.id.loopListButton)
        loopOff = findViewById(R.id.loopOffButton)
        loopSingle.setOnClickListener { setLoopMode(LoopMode.SINGLE) }
        loopList.setOnClickListener { setLoopMode(LoopMode.LIST) }
        loopOff.setOnClickListener { setLoopMode(LoopMode.OFF) }
        // The buttons are styled once from the initial loop mode; setLoopMode restyles them after
        // each change.
        updateLoopButtons()
        skipSwitch = findViewById(R.id.introOutroSwitch)
        // The initial value is applied before the listener is attached, so no handler is
        // registered yet when it is set.
        skipSwitch.setCheckedSilently(state.skipIntroOutroEnabled)
        skipSwitch.setOnCheckedChangeListener(PanelActionHandler(this, 0))
        val pipSections = listOf<IosSwitchButton>(
            findViewById(R.id.pipAutoSwitch),
            findViewById(R.id.portraitPipSwitch),
            findViewById(R.id.pipDetailSwitch),
        )
        // When PIP options are hidden, the switches get neither state nor listeners, and both the
        // section and each switch's parent row are set to GONE.
        if (showPipOptions) {
            pipSections[0].setCheckedSilently(state.pipSettings.autoPipOnAppLeave)
            pipSections[1].setCheckedSilently(state.pipSettings.autoPipOnPortraitAppLeave)
            pipSections[2].setCheckedSilently(state.pipSettings.autoPipOnPageLeave)
            pipSections[0].setOnCheckedChangeListener(PanelActionHandler(this, 1))
            pipSections[1].setOnCheckedChangeListener(PanelActionHandler(this, 2))
            pipSections[2].setOnCheckedChangeListener(PanelActionHandler(this, 3))
        } else {
            findViewById<View>(R.id.pipSection)?.visibility = View.GONE
            pipSections.forEach { switch ->
                (switch.parent as? View)?.visibility = View.GONE
            }
        }
        findViewById<View>(R.id.pipBackButton).setOnClickListener { dismiss() }
        findViewById<View>(R.id.settingsBackdrop).setOnClickListener { dismiss() }
        setOnDismissListener {
            dismissing = false
        }
        val initialPadding = context.resources.getDimensionPixelSize(R.dimen.player_inset_base)
        ViewCompat.setOnApplyWindowInsetsListener(panel) { _, insets ->
            val sys = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val display = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
            // Side padding is the largest of the system bar inset, the cutout inset and the base
            // dimension. For example, bar 0, cutout 88 and base 24 give 88, while no insets give
            // 24.
            val startSafe = max(max(sys.left, display.left), initialPadding)
            val endSafe = max(max(sys.right, display.right), initialPadding)
            panel.updatePadding(
                left = startSafe,
                top = sys.top.coerceAtLeast(0),
                right = endSafe,
                bottom = sys.bottom.coerceAtLeast(0),
            )
            insets
        }
        // post runs after layout so the width is known. The panel starts one full width to the
        // right and slides to 0 over 220 ms.
        panel.post {
            panel.translationX = panel.width.toFloat()
            panel.animate().translationX(0f).setDuration(220).start()
        }
    }

    override fun dismiss() {
        // Before onCreate, or before layout gives a width, there is nothing to animate, so the
        // dialog closes at once.
        if (!::panel.isInitialized || panel.width == 0) {
            super.dismiss()
            return
        }
        panel.animate()
            .translationX(panel.width.toFloat())
            .setDuration(220)
            .withEndAction {
                // runCatching swallows any exception thrown by super.dismiss at the end of the
                // slide-out.
                runCatching { super.dismiss() }
            }
            .start()
    }

    /** Dismisses at once, without the slide-out of [dismiss]. */
    fun callDismissSuper() = super.dismiss()

    fun setLoopMode(mode: LoopMode) {
        // Picking the mode that is already active returns early, so there is no restyle, no player
        // call and no store write.
        if (state.loopMode == mode) return
        state = state.copy(loopMode = mode)
        updateLoopButtons()
        // Offline and Controls apply the mode to the player and save it to loopStore in a
        // coroutine on their own scope. Feed only sets it on the detail player.
        when (owner) {
            is PlaybackSettingsTarget.Offline -> {
                val presenter = owner.presenter
                presenter.playerController.controller.player.setLoopMode(mode)
                presenter.scope.launch { presenter.loopStore.setLoopMode(mode) }
            }
            is PlaybackSettingsTarget.Feed -> {
                owner.feedHolder.detailPlayer.setLoopMode(mode)
            }
            is PlaybackSettingsTarget.Controls -> {
                val controls = owner.controls
                controls.host.controller.player.setLoopMode(mode)
                controls.scope.launch { controls.loopStore.setLoopMode(mode) }
            }
        }
    }

    fun updateLoopButtons() {
        loopSingle.styleChip(state.loopMode == LoopMode.SINGLE)
        loopList.styleChip(state.loopMode == LoopMode.LIST)
        loopOff.styleChip(state.loopMode == LoopMode.OFF)
    }

    fun setPipSettings(value: PipSettings) {
        // Only Offline and Controls persist the PIP settings through a SavePipJob; for Feed the
        // change lives only in state.
        state = state.copy(pipSettings = value)
        when (owner) {
            is PlaybackSettingsTarget.Offline -> {
                val presenter = owner.presenter
                presenter.settingsCommitter.let { it.submit(SavePipJob(it, value)) }
            }
            is PlaybackSettingsTarget.Controls -> owner.controls.kernelSwitcher.let { it.submit(SavePipJob(it, value)) }
            is PlaybackSettingsTarget.Feed -> Unit
        }
    }

    /**
     * This extension is declared inside the dialog so it can read the dialog's context. Selected
     * chips get the FillSplash background and LabelOrangeOnSplash text, and the corner radius
     * reuses the secondary icon size.
     */
    fun TextView.styleChip(selected: Boolean) {
        val dialogContext = this@PlaybackSettingsDialog.context
        val radius = dialogContext.resources.getDimension(R.dimen.player_icon_size_secondary)
        background = GradientDrawable().apply {
            cornerRadius = radius
            setColor(
                ContextCompat.getColor(
                    dialogContext,
                    if (selected) R.color.FillSplash else R.color.FillDefault,
                ),
            )
        }
        setTextColor(
            ContextCompat.getColor(
                dialogContext,
                if (selected) R.color.LabelOrangeOnSplash else R.color.LabelSecondary,
            ),
        )
    }
}
