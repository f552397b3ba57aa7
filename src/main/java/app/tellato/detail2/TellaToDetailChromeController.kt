/*
 * Builds and drives the overlay chrome of one detail item. It inflates the title row, bottom bar
 * and seek overlay stubs, applies a TellaToChromePlan to visibility and action order, and wires
 * their clicks to the panel host. Two flags, highlighted and pipMode, gate the bottom-margin work
 * that lines the player and poster up with the progress track. Clearing either flag calls
 * adjustBottomMargin, which does nothing while either is still set. Once the init block has run,
 * the host's PiP listeners, the bottom bar's insets and layout listeners, and the danmaku
 * controller's onChange all call back into this object.
 */
package app.tellato.detail2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.home.indicator.RoundedOutlineProvider
import app.player.seek.SeekOverlayController
import app.player2.PlaybackSpeeds
import app.player4.DanmakuOverlayController
import app.tellato.DispatchRunnable2
import app.tellato.DragState
import app.tellato.LayoutChangeDispatcher2
import app.tellato.view.TagRowBuilder
import app.ui.listeners.AttachStateDispatcherScreens
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToFeedBinding
import com.pelrarix.bwandroidvideo.databinding.ViewTellaToDetailBottomBarBinding
import com.pelrarix.bwandroidvideo.databinding.ViewTellaToDetailSeekOverlayBinding
import com.pelrarix.bwandroidvideo.databinding.ViewTellaToDetailTitleRowBinding
import ui.ExpandableRowController

class TellaToDetailChromeController(
    val binding: ItemTellaToFeedBinding,
    plan: TellaToChromePlan,
    val host: TellaToDetailPanel,
    val callbacks: () -> Any?,
    onDoubleTap: (Float) -> Unit,
    val danmaku: DanmakuOverlayController,
    onTapProvider: (Boolean) -> Unit,
) {
    /**
     * Inflating replaces each stub in the layout, so the stubs can be inflated only once per
     * binding, here at construction.
     */
    val titleRow = ViewTellaToDetailTitleRowBinding.bind(binding.detailTitleStub.inflate())
    val bottomBar = ViewTellaToDetailBottomBarBinding.bind(binding.detailBottomStub.inflate())
    val seekOverlay = ViewTellaToDetailSeekOverlayBinding.bind(binding.detailSeekStub.inflate())

    /** 简介展开/收起。 */
    val synopsisToggle = ExpandableRowController(
        titleRow.sdDetailSynopsisRow,
        titleRow.sdDetailSynopsis,
        titleRow.sdDetailExpand,
    )
    /**
     * The duration lambda casts its result to Long, so that call must return a non-null Long or
     * the cast throws.
     */
    val seekHost = SeekOverlayController(
        binding = seekOverlay,
        progressView = bottomBar.sdDetailProgress,
        overlayViews = ::seekFadingViews,
        onOverlayVisibilityChanged = host::onSeekingChanged,
        getDurationMs = { ActionFunction(this, 0)() as Long },
        getSourceProgress = ::bufferedFraction,
        onPreviewSeek = onDoubleTap,
    )
    /**
     * Shares the bottom bar, seek overlay and fading views with seekHost, and both report seeking
     * changes to host.onSeekingChanged.
     */
    val pipController = LongPressSpeed(
        bottomBar = bottomBar,
        seekOverlay = seekOverlay,
        fadeViews = ::seekFadingViews,
        onSeekingChanged = host::onSeekingChanged,
        onSpeedChange = onTapProvider,
        style = DragState(bottomBar.root.resources.getDimension(app.tellato.R.dimen.sd_detail_progress_height)),
    ).also {
        // The fast-forward label is set once here, to the 2.0 rate as formatted by PlaybackSpeeds.
        bottomBar.sdDetailFastForwardRate.text = PlaybackSpeeds.formatRate(2.0f)
    }
    /** The title scrolls when it is too long for its row. */
    val marquee = TitleMarquee(titleRow.sdDetailTitle)
    /**
     * True means focused mode, where the player and poster are not clipped to the outline and
     * adjustBottomMargin returns early.
     */
    @JvmField var highlighted = false
    /**
     * The last value applied by applyPip, used to skip repeated calls and to block
     * adjustBottomMargin.
     */
    var pipMode = false

    init {
        binding.seriesCard.isVisible = plan.showSeriesCard
        titleRow.root.isVisible = plan.showDetailTitleRow
        bottomBar.root.isVisible = plan.showDetailBottomBar
        binding.actionBar.collectCountVisible = plan.showCollectCount
        // The exhaustive when means a new TellaToAction will not compile until it has a view.
        val actionViews = TellaToAction.entries.associateWith { action ->
            when (action) {
                TellaToAction.LIKE -> binding.actionBar.binding.groupLike
                TellaToAction.COMMENT -> binding.actionBar.binding.groupComment
                TellaToAction.SOURCE -> binding.actionBar.binding.groupSource
                TellaToAction.FOLLOW -> binding.actionBar.binding.groupFollow
                TellaToAction.SHARE -> binding.actionBar.binding.groupShare
            }
        }
        // Every action group starts hidden, so any action absent from plan.actionOrder stays
        // hidden.
        actionViews.values.forEach { it.isVisible = false }
        // Removing and re-adding each view appends it to the end of the action bar, so the shown
        // groups end up last and in plan order. For compactPlan that is FOLLOW, COMMENT, LIKE,
        // SOURCE, and SHARE stays hidden.
        plan.actionOrder.forEach { action ->
            val view = actionViews.getValue(action)
            binding.actionBar.removeView(view)
            binding.actionBar.addView(view)
            view.isVisible = true
        }
        (binding.actionBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            bottomToTop = app.tellato.R.id.detailBottomStub
            bottomMargin = binding.root.resources.getDimensionPixelSize(app.tellato.R.dimen.sd_detail_action_bar_gap)
            binding.actionBar.layoutParams = this
        }
        binding.actionBar.onTapShare = { ActionFunction(this, 1)() }
        titleRow.sdDetailInfo.setOnClickListener(ClickActionListener(this, 0))
        titleRow.sdDetailDanmakuToggle.setOnClickListener { host.onDanmakuToggleClick() }
        titleRow.sdDetailDanmakuSend.setOnClickListener { host.showCommentOrSend() }
        bottomBar.sdDetailEpisodeBar.setOnClickListener(ClickActionListener(this, 3))
        bottomBar.sdDetailClearScreen.setOnClickListener { host.onClearScreenClick() }
        // A clickable bottom bar consumes touches on its empty areas, so they do not reach the
        // views beneath it.
        bottomBar.root.isClickable = true
        // Returns the insets unconsumed, so other listeners still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(bottomBar.root) { _, insets -> applyBottomInsets(insets); insets }
        // One outline provider is shared by the player and the poster; setHighlighted and applyPip
        // turn its clipping on and off.
        val outline = RoundedOutlineProvider(binding.root.resources.getDimension(app.tellato.R.dimen.sd_detail_corner_radius), 3)
        seekFadingViews().forEach {
            it.outlineProvider = outline
            it.clipToOutline = true
        }
        // Any relayout of the bottom bar can move the progress track, so the margin is recomputed.
        bottomBar.root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> adjustBottomMargin() }
        bottomBar.root.clipChildren = false
        binding.root.clipChildren = false
        // The host decides when PiP changes; applyPip ignores calls that repeat the current mode.
        host.pipListeners += ::applyPip
        binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, app.tellato.R.color.bg_primary))
        // Sets the initial clipping and background colours and runs the first margin check.
        setHighlighted(false)
        danmaku.onChange = ::updateDanmakuControls
        binding.root.addOnAttachStateChangeListener(AttachStateDispatcherScreens(this))
    }

    /**
     * The margin is the navigation-bar bottom inset plus a fixed dimension, for example 48 + 16 =
     * 64 px. The ignoring-visibility inset keeps the same margin while the bars are hidden.
     */
    fun applyBottomInsets(insets: WindowInsetsCompat) {
        val inset = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).bottom
        val margin = inset + binding.root.resources.getDimensionPixelSize(app.tellato.R.dimen.sd_detail_bottom_nav_inset)
        val params = bottomBar.root.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // Skipping an unchanged margin avoids a needless relayout, which would trigger the
        // layout-change listener again.
        if (params.bottomMargin == margin) return
        bottomBar.root.updateLayoutParams<ConstraintLayout.LayoutParams> { bottomMargin = margin }
    }

    /**
     * INVISIBLE keeps each view's space, so nothing shifts. The bottom bar root itself stays
     * visible; only its progress and episode bar are hidden.
     */
    fun setControlsHidden(hidden: Boolean) {
        val visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        binding.actionBar.visibility = visibility
        titleRow.root.visibility = visibility
        bottomBar.sdDetailProgress.visibility = visibility
        bottomBar.sdDetailEpisodeBar.visibility = visibility
    }

    fun applyPip(pip: Boolean) {
        if (pipMode == pip) return
        pipMode = pip
        if (pip) {
            binding.player.enterPipChromeMode()
        } else {
            // Leaving PiP passes the current danmaku enabled flag to the player.
            binding.player.exitPipChromeMode(danmaku.settings.enabled)
        }
        // Cancelling running animations first stops an in-flight fade from overwriting the alpha
        // set here.
        listOf(
            binding.actionBar,
            titleRow.root,
            bottomBar.root,
            seekOverlay.root,
            binding.fullscreenEntry,
            binding.pauseIndicator,
            binding.tellaToLoading,
            binding.speedHint,
            binding.playbackError,
            binding.likeBurst,
        ).forEach { view ->
            view.animate().cancel()
            view.alpha = if (pip) 0f else 1f
        }
        // In PiP the player and poster lose their rounded clip, and their bottom margins are
        // zeroed, but only for views placed directly in the root.
        if (pip) {
            seekFadingViews().forEach { view ->
                view.clipToOutline = false
            }
            seekFadingViews().forEach { view ->
                if (view.parent !== binding.root) return@forEach
                val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return@forEach
                if (params.bottomMargin == 0) return@forEach
                params.bottomMargin = 0
                view.layoutParams = params
            }
            // PiP 模式 player 不应有 renderOffsetY
            binding.player.setRenderOffsetY(0f)
        } else {
            // On leaving PiP, clipping follows the highlighted flag again and the margin is
            // recomputed from the current layout.
            seekFadingViews().forEach { it.clipToOutline = !highlighted }
            adjustBottomMargin()
        }
    }

    fun adjustBottomMargin() {
        if (highlighted || pipMode) return
        val containerHeight = binding.root.height.takeIf { it > 0 } ?: return
        if (bottomBar.root.height <= 0) return
        val progress = bottomBar.sdDetailProgress
        // The offset is the distance from the bottom of the progress track to the bottom of the
        // container. For example, 2000 − (1800 + 40 + round(12.4)) = 148. A negative result is
        // clamped to 0.
        var offset = containerHeight - (bottomBar.root.top + progress.top + AppUtils.roundFloatToInt(progress.getTrackBottom()))
        if (offset < 0) offset = 0
        val container = binding.root
        // The first view in the root whose margin differs posts one DispatchRunnable2 with the
        // container and offset, and the method returns. This gives at most one post per call, run
        // later rather than inside the layout callback.
        seekFadingViews().forEach { view ->
            if (view.parent !== container) return@forEach
            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
            if (lp != null && lp.bottomMargin == offset) return@forEach
            binding.root.post(DispatchRunnable2(this, container, offset, 7))
            return
        }
    }

    /**
     * 按 [on] 决定 player + poster 是否圆角裁剪：false=详情（圆角裁剪）；true=专注（关 outline）。
     * 同时切换 player 及其画面容器的背景色。
     */
    fun setHighlighted(on: Boolean) {
        highlighted = on
        seekFadingViews().forEach { it.clipToOutline = !on }
        if (!on) adjustBottomMargin()
        val color = ContextCompat.getColor(
            binding.root.context,
            if (on) app.tellato.R.color.bg_focused_context else app.tellato.R.color.bg_primary,
        )
        binding.player.setBackgroundColor(color)
        // The parent of the surface container is recoloured too. Any lookup that finds no view is
        // skipped.
        binding.player.findViewById<View>(app.tellato.R.id.surface_container)?.parent.let { it as? View }?.setBackgroundColor(color)
        listOf(app.tellato.R.id.video_surface_container, androidx.media3.ui.R.id.exo_shutter)
            .forEach { binding.player.findViewById<View>(it)?.setBackgroundColor(color) }
    }

    /**
     * Player first, then poster; these are the views that get the rounded outline and the margin
     * offset.
     */
    fun seekFadingViews(): List<View> = listOf(binding.player, binding.poster)

    fun bufferedFraction(): Float = binding.player.bufferedFraction

    /**
     * Exactly one of the slash and send icons is visible: the slash when danmaku is off, send when
     * it is on.
     */
    fun updateDanmakuControls(settings: DanmakuSettings) {
        titleRow.sdDetailDanmakuSlash.isVisible = !settings.enabled
        titleRow.sdDetailDanmakuSend.isVisible = settings.enabled
    }

    /** Marks the title row's danmaku toggle and hides the overlay while danmaku is disabled. */
    fun setDanmakuDisabled(disabled: Boolean) {
        titleRow.sdDetailDanmakuToggle.isSelected = disabled
        // The overlay shows only when the toggle is not disabled and the danmaku settings are
        // enabled.
        binding.player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.danmakuOverlay)?.isVisible = !disabled && danmaku.settings.enabled
    }

    fun bindItem(item: TellaToItem) {
        val context = binding.root.context
        // A tag that is blank after trimming hides the tag view.
        val tag = item.categoryName.trim().toString()
        titleRow.sdDetailTag.text = tag
        titleRow.sdDetailTag.isVisible = tag.isNotEmpty()
        titleRow.sdDetailTitle.text = item.seriesTitle
        titleRow.sdDetailTags.isVisible = TagRowBuilder.addTagsToRow(titleRow.sdDetailTags, item.tags)
        val episodeText = item.episodeText
        val synopsis = item.synopsis.trim().toString().takeIf { it.isNotEmpty() }
        // No synopsis gives null and hides the row. A blank episode text shows the synopsis alone;
        // otherwise both fill the template.
        val text = if (synopsis == null) null else if (episodeText.isBlank()) synopsis else context.getString(app.tellato.R.string.sd_detail_synopsis_template, episodeText.trim().toString(), synopsis)
        // 重置为收起状态，重新测量是否需要展开箭头
        synopsisToggle.expanded = false
        synopsisToggle.overflowing = false
        val synopsisView = synopsisToggle.text as TextView
        synopsisView.text = text
        synopsisView.maxLines = 1
        synopsisToggle.refresh()
        synopsisView.addOnLayoutChangeListener(LayoutChangeDispatcher2(synopsisToggle, 6))
        synopsisView.requestLayout()
        titleRow.sdDetailSynopsisRow.isVisible = text != null
        // Falls back from episodeTotal to the play source's episode count, then to 0. For example,
        // episodeTotal 0 with 24 source episodes shows 24.
        bottomBar.sdDetailEpisodeLabel.text = binding.root.context.getString(
            app.tellato.R.string.sd_drama_episode_count_template,
            item.episodeTotal.takeIf { it > 0 } ?: item.playSource?.episodes?.size ?: 0,
        )
    }
}
