/*
 * Serves two separate roles through one set of untyped fields, depending on which constructor ran.
 * In the playback role it reads the player held in container, reports Playing as Buffering while
 * the readiness function in leftIcons returns false, and keeps a position anchor in a
 * PositionClock. getPositionMs uses that anchor to extrapolate the position and calls the seek
 * listeners when the reported position jumps. In the header role, bind compares the channel's UI
 * config with the one stored last time and re-binds only the icons or filter bar that changed,
 * animating icon changes after the first bind. detach unregisters the forwarders and resets the
 * playback state.
 */
package app.elvonix

import android.os.SystemClock
import android.transition.ChangeBounds
import android.transition.Slide
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.danmaku.PlaybackSource
import app.download.select.ClickHandler
import app.home.CollapsingHeaderController
import app.home.HomeFragmentCallback
import app.notice.ActionRunnable
import app.player.PlayerState
import app.playersync.PlayerEventForwarder
import app.playersync.PositionClock
import ads2.DeferredAction
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.home.ChannelUiConfig
import com.pelrarix.bwandroidvideo.core.model.home.IconPosition
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import kotlin.math.abs

/**
 * 两个构造器向同一组字段存放不同的对象：
 * 无参构造器用于播放进度源（时钟、就绪判断、监听器列表、位置记录、播放器监听转发），
 * 另一个构造器用于顶部渠道栏（宿主、图标容器、筛选条、过渡动画）。
 */
@Suppress("UNCHECKED_CAST")
class ElvoNix : PlaybackSource {

    /**
     * In the playback role this holds a function that returns SystemClock.elapsedRealtime(); in
     * the header role it holds the header controller. Every reader casts it to the type its
     * constructor stored.
     */
    private val host: Any
    private var container: ViewGroup? = null
    /**
     * In the playback role this is a () -> Boolean readiness check, which detach resets to always
     * true; in the header role it is the left icon container.
     */
    private var leftIcons: Any
    /**
     * In the playback role this is the list of playback-state listeners; in the header role it is
     * the right icon container.
     */
    private val rightIcons: Any

    /**
     * In the playback role this is the list of seek listeners; in the header role it is the view
     * whose start and end margins updateIconMargins sets.
     */
    private val rootView: Any

    /**
     * Only the header constructor sets this, so it stays null in the playback role.
     */
    private var iconBinder: Any? = null

    // 上一次绑定时提交的渠道配置引用（用于判断是否变化）
    private var currentConfig: Any? = null

    // 图标区域滑入滑出的过渡动画
    private val transitions: Any

    /**
     * In the playback role this is the PositionClock anchor; in the header role it holds the
     * filter anchor, the filter target and the filter listener as ViewRefs.
     */
    private val filterBar: Any

    // 首次绑定前为 true；播放状态被映射为缓冲时也置为 true
    private var busy = false

    /**
     * In the playback role, -1 in startTimeNanos means there is no anchor yet, and -1 in
     * elapsedNanos means there is no pending target. The two PlayerEventForwarder objects, of
     * kinds 0 and 1, are the ones detach later removes from the player as its state and seek
     * listeners.
     */
    constructor() {
        host = { SystemClock.elapsedRealtime() }
        leftIcons = { true }
        rightIcons = ArrayList<(PlayerState) -> Unit>()
        rootView = ArrayList<(Long) -> Unit>()
        filterBar = PositionClock().apply {
            startTimeNanos = -1L
            elapsedNanos = -1L
        }
        currentConfig = PlayerEventForwarder(this, 0)
        transitions = PlayerEventForwarder(this, 1)
    }

    /**
     * In the header role busy starts true, so the first bind renders both the icons and the filter
     * bar, and it does so without the slide transition.
     */
    constructor(
        host: CollapsingHeaderController,
        container: LinearLayout,
        leftIcons: ViewGroup,
        rightIcons: ViewGroup,
        rootView: View,
        filterAnchor: View,
        filterTarget: View,
        mockServerClient: ActionRunnable,
        filterListener: HomeFragmentCallback,
    ) {
        this.host = host
        this.container = container
        this.leftIcons = leftIcons
        this.rightIcons = rightIcons
        this.rootView = rootView
        filterBar = ViewRefs(
            filterAnchor,
            filterTarget,
            filterListener
        )
        // The renderer is given a DeferredAction that points back at this object with kind 3.
        iconBinder = ChannelIconRenderer(
            container,
            mockServerClient,
            filterListener,
            DeferredAction(this, 3),
            2131166190,
        )
        busy = true
        // Views whose transition names are home_channel_icon_left and home_channel_icon_right
        // slide from the start and end edges. ChangeBounds moves the rest of the layout at the
        // same time, and everything runs together over 180 ms.
        transitions = TransitionSet().apply {
            setOrdering(TransitionSet.ORDERING_TOGETHER)
            setDuration(180L)
            val slideStart = Slide(Gravity.START).apply {
                addTarget(
                    "home_channel_icon_left"
                )
            }
            addTransition(slideStart)
            val slideEnd = Slide(Gravity.END).apply {
                addTarget(
                    "home_channel_icon_right"
                )
            }
            addTransition(
                slideEnd
            )
            addTransition(ChangeBounds())
        }
    }

    /**
     * Returns Normal when no player is held. Otherwise it applies the same Playing-to-Buffering
     * mapping that dispatchPlaybackState uses, but without touching busy.
     */
    override fun getPlaybackState(): PlayerState {
            val player = container as BWVideoDetailPlayer? ?: return PlayerState.Normal
            val current = player.playbackState
            val pulse = (leftIcons as Function0<*>).invoke() as Boolean
            return if (current == PlayerState.Playing && !pulse) {
                PlayerState.Buffering
            } else {
                current
            }
        }

    /**
     * Returns the player's current position. As a side effect it keeps the clock anchor current
     * and calls the seek listeners when the position lands more than 2000 ms from where the anchor
     * predicted.
     */
    override fun getPositionMs(): Long {
            val player = container as BWVideoDetailPlayer? ?: return 0L
            val snapshotPos = player.positionMs
            val snapshotState = player.playbackState
            // 缓冲结束后的首次轮询触发状态刷新
            if (busy && snapshotState == PlayerState.Playing && (leftIcons as Function0<*>).invoke() as Boolean) {
                // busy is true here only after dispatchPlaybackState mapped Playing to Buffering.
                // Re-dispatching Playing once the readiness function turns true sends Playing to
                // the listeners and clears busy.
                dispatchPlaybackState(snapshotState)
            }

            // In this role host returns elapsedRealtime milliseconds, so every value stored below
            // in the fields named Nanos is in milliseconds.
            val nowRealtime = ((host as Function0<*>).invoke() as Number).toLong()
            val clock = filterBar as PositionClock

            // Only PlayerState ordinals 2 to 4 update the anchor. Any other state just moves
            // endTimeNanos to now, so a later extrapolation measures time from this poll.
            when (snapshotState.ordinal) {
                2, 3, 4 -> {
                    val speed = player.playbackSpeed
                    val playing = snapshotState == PlayerState.Playing
                    val elapsed = clock.elapsedNanos
                    if (elapsed != -1L) {
                        // 等待跳转目标：位置接近目标或等待超时后重新记录锚点
                        val reached = abs(snapshotPos - elapsed) <= 2_000L
                        val stale = nowRealtime - clock.lastUpdateNanos >= 3_000L
                        if (reached || stale) {
                            clock.elapsedNanos = -1L
                            clock.startTimeNanos = snapshotPos
                            clock.endTimeNanos = nowRealtime
                        }
                    } else {
                        val start = clock.startTimeNanos
                        // When there is no anchor yet, the first poll only seeds it, so that poll
                        // can never call the seek listeners.
                        if (start == -1L) {
                            clock.startTimeNanos = snapshotPos
                            clock.endTimeNanos = nowRealtime
                        } else {
                            // A speed of zero or below is treated as 1x.
                            val effectiveSpeed = speed.takeIf { it > 0f } ?: 1f
                            // For example, an anchor of 10000 set 500 ms ago at speed 2.0 projects
                            // 11000. A reported 14000 differs by 3000, which is over 2000, so the
                            // seek listeners receive 14000.
                            val projectedPos = if (playing) {
                                // 播放中按速度线性外推
                                start + ((nowRealtime - clock.endTimeNanos) * effectiveSpeed).toLong()
                            } else {
                                // When paused or buffering, the position is expected to stay at
                                // the anchor.
                                start
                            }

                            // 更新锚点以便下一帧外推
                            clock.startTimeNanos = snapshotPos
                            clock.endTimeNanos = nowRealtime

                            // 若进度偏差较大，通知 Seek 监听
                            if (abs(snapshotPos - projectedPos) > 2_000L) {
                                (rootView as ArrayList<(Long) -> Unit>).toList().forEach { it.invoke(snapshotPos) }
                            }
                        }
                    }
                }

                else -> {
                    clock.endTimeNanos = nowRealtime
                }
            }
            return snapshotPos
        }

    /**
     * @return 当前播放速度，默认值为 1.0f
     */
    override fun getPlaybackSpeed(): Float = (container as BWVideoDetailPlayer?)?.playbackSpeed ?: 1.0f

    /**
     * 添加播放状态监听器。
     * @param listener 监听器
     */
    override fun addPlaybackStateListener(listener: (PlayerState) -> Unit) {
        (rightIcons as ArrayList<(PlayerState) -> Unit>).add(listener)
    }

    /**
     * 移除播放状态监听器。
     * @param listener 监听器
     */
    override fun removePlaybackStateListener(listener: (PlayerState) -> Unit) {
        (rightIcons as ArrayList<(PlayerState) -> Unit>).remove(listener)
    }

    /**
     * 添加进度监听器。
     * @param listener 监听器
     */
    override fun addSeekListener(listener: (Long) -> Unit) {
        (rootView as ArrayList<(Long) -> Unit>).add(listener)
    }

    /**
     * 移除进度监听器。
     * @param listener 监听器
     */
    override fun removeSeekListener(listener: (Long) -> Unit) {
        (rootView as ArrayList<(Long) -> Unit>).remove(listener)
    }

    /**
     * 绑定渠道配置，更新顶部筛选条和图标入口。
     * @param channel 渠道
     */
    fun bind(channel: Channel?) {
        // 计算本次提交的配置引用
        val next = channel?.uiConfig

        // 首次绑定或图标配置变化时需要重新渲染图标
        val shouldBindIcons = busy || next?.icons != (currentConfig as ChannelUiConfig?)?.icons
        // 首次绑定或搜索栏配置变化时需要更新筛选条
        val shouldBindSearchBar = busy || next?.searchBar != (currentConfig as ChannelUiConfig?)?.searchBar

        val controller = host as CollapsingHeaderController
        // Both checks use equals, so a new but equal config skips re-rendering, and a null channel
        // counts as having null icons and a null search bar. The default progress is still applied
        // when nothing changed.
        if (!shouldBindIcons && !shouldBindSearchBar) {
            controller.applyDefaultProgress()
            return
        }

        // The first bind is skipped so the initial icons appear without sliding. The transition
        // must begin before the icon views change so it can capture their starting state.
        if (!busy && shouldBindIcons) {
            TransitionManager.beginDelayedTransition(container as LinearLayout, transitions as TransitionSet)
        }
        // Once busy is cleared, later binds depend only on the config comparisons.
        busy = false

        // 更新配置引用
        currentConfig = next

        if (shouldBindSearchBar) {
            val searchBar = next?.searchBar
            (filterBar as ViewRefs).apply {
                // A missing search bar config keeps both filter views visible and uses category 0.
                val visible = searchBar?.filterVisible ?: true
                anchorView.visibility = if (visible) View.VISIBLE else View.GONE
                targetView.visibility = if (visible) View.VISIBLE else View.GONE
                val categoryId = searchBar?.filterCategoryId ?: 0
                anchorView.setOnClickListener(ClickHandler(this, categoryId, 8))
            }
        }

        // 更新图标入口的显示状态
        if (shouldBindIcons) {
            val binder = iconBinder as ChannelIconRenderer
            // Both containers receive the same icon list with their own IconPosition. The margins
            // are updated afterwards because they depend on the resulting child counts.
            binder.renderIcons(leftIcons as ViewGroup, IconPosition.LEFT, next?.icons)
            binder.renderIcons(rightIcons as ViewGroup, IconPosition.RIGHT, next?.icons)
            updateIconMargins()
        }

        controller.applyDefaultProgress()
    }

    /** View-constructor parts, read when the icons are rendered again with new colours. */
    val iconRenderer: ChannelIconRenderer get() = iconBinder as ChannelIconRenderer
    val leftIconContainer: ViewGroup get() = leftIcons as ViewGroup
    val rightIconContainer: ViewGroup get() = rightIcons as ViewGroup
    val headerBar: CollapsingHeaderController get() = host as CollapsingHeaderController

    /**
     * Sets the root view's start margin to the home_channel_icon_panel_gap size only when left
     * icons exist, and its end margin to that size only when right icons exist. For example, left
     * icons with no right icons gives start = gap and end = 0.
     */
    fun updateIconMargins() {
        val target = rootView as View
        // Leaves the view unchanged when its layout params carry no margins.
        val root = target.layoutParams as? ViewGroup.MarginLayoutParams ?: return

        val space = (container as LinearLayout).resources.getDimensionPixelSize(
            R.dimen.home_channel_icon_panel_gap
        )
        val start = if ((leftIcons as ViewGroup).childCount > 0) space else 0
        val end = if ((rightIcons as ViewGroup).childCount > 0) space else 0

        // Equal margins skip the reassignment of layoutParams, which would otherwise request a new
        // layout.
        if (root.marginStart == start && root.marginEnd == end) {
            return
        }

        root.marginStart = start
        root.marginEnd = end
        target.layoutParams = root
    }

    /**
     * Listeners are called on a copy of the list, so a listener that removes itself during the
     * call does not disturb the iteration.
     */
    fun dispatchSeek(positionMs: Long) {
        (rootView as ArrayList<(Long) -> Unit>).toList().forEach { it.invoke(positionMs) }
    }

    /**
     * Maps Playing to Buffering while the player is not ready and stores in busy whether that
     * mapping happened, so getPositionMs can later re-dispatch Playing. It then notifies a copy of
     * the state listeners.
     */
    fun dispatchPlaybackState(state: PlayerState) {
        // 播放器报告 Playing 但尚未就绪时映射为 Buffering
        val pulse = (leftIcons as Function0<*>).invoke() as Boolean
        val mappedState = if (state == PlayerState.Playing && !pulse) {
            PlayerState.Buffering
        } else {
            state
        }
        // 若发生映射，标记状态变化
        busy = state == PlayerState.Playing && mappedState != state

        (rightIcons as ArrayList<(PlayerState) -> Unit>).toList().forEach { it(mappedState) }
    }

    /**
     * 解除与播放器的绑定。
     */
    fun detach() {
        // Does nothing when no player is held.
        val snapshot = container as BWVideoDetailPlayer? ?: return

        // 注销播放器监听
        snapshot.removePlaybackStateListener(currentConfig as PlayerEventForwarder)
        snapshot.removeSeekListener(transitions as PlayerEventForwarder)

        // 释放播放器引用并重置状态
        container = null
        // Readiness resets to always true, and the clock resets to having no anchor and no target,
        // so the next player starts with a fresh first poll. Listeners stay registered and receive
        // Normal once.
        leftIcons = { true }
        busy = false
        val clock = filterBar as PositionClock
        clock.startTimeNanos = -1L
        clock.elapsedNanos = -1L

        // 通知监听器回到 Normal
        (rightIcons as ArrayList<(PlayerState) -> Unit>).toList().forEach { it(PlayerState.Normal) }
    }
}
