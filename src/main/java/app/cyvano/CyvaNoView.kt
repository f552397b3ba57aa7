/*
 * Attaches a watch-together room layer to the video detail player, removes it again, and hands
 * user choices to the presenter. When a room is entered, a room bound to another video makes the
 * view leave and reopen the detail screen for that video. Otherwise the screen goes to landscape,
 * an enter transition plays, and a chat overlay and room buttons go into the player. Local
 * gestures are turned off, and the view either starts the host reporting loop or aligns local
 * playback to the room snapshot. onPlayerRelease undoes those attachments and is shared by
 * exitRoomMode and the dissolved overlay's restart button; remote control events and sync
 * heartbeats all go through wtSyncCtrl.
 */
package app.cyvano

import app.datastore.UserPrefsStore
import app.ui.listeners.AnimationUpdateDispatcher as AnimatorUpdateHandler
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import app.tabhost.SwitchCallback
import app.chat.ChatInputDialog
import chat.ChatListCommitCallback
import app.chat.RoomChatOverlay
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomChatMessage
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember
import com.pelrarix.bwandroidvideo.core.model.cyvano.WatchRoom
import com.pelrarix.bwandroidvideo.databinding.ViewRoomDissolvedOverlayBinding
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.cyvano.CyvaNoContract
import app.player.PlayerController as DetailControllerHost
import videodetail.DetailActionHandler
import videodetail.DetailStateSupplier
import videodetail.VideoDetailAction
import app.confirm.ConfirmDialog
import app.confirm.BWConfirmSpec
import kotlinx.coroutines.launch
import app.videodetail.FadeOutLayout
import app.tellato.DispatchRunnable
import app.core.DispatchHolder
import app.playback5.PlaybackSyncController
import video.player.holder.PlayerHolder
import app.mivilor.ControlAction
import app.mivilor.OperatorControlEvent
import app.mivilor.SyncState
import room.ExitReason
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import kotlinx.coroutines.flow.firstOrNull
import cyvano.transition.TransitionEndListener as TransitionAnimatorListener
import cyvano.transition.CyvaNoEnterView as WatchEnterTransitionView
import app.network.client.videoDetailIntent
import app.playback5.playbackMonitor
import app.tabhost.EventDispatchAdapter
import app.search.adapter.ActionDispatcher

/**
 * 一起看的视图侧实现。
 *
 * 进房时把聊天浮层、房间按钮、进房过场与播放同步挂到 `BWVideoDetailPlayer` 上，
 * 出房 / 解散时卸载；用户操作交给 [presenter]。
 */
class CyvaNoView(
    internal val activity: Activity,
    internal val playerView: BWVideoDetailPlayer,
    internal val host: DetailControllerHost,
    internal val presenter: ChatRoom,
    private val accountStore: UserPrefsStore,
    internal val scope: LifecycleCoroutineScope,
    internal val onRoomAttached: DetailActionHandler,
    /** 拿当前详情页视频 ID，用于判断房间视频是否与当前一致。 */
    internal val currentVideoId: VideoDetailAction,
    private val dispatchRemote: (Int, Long) -> Unit,
    internal val getWtSyncBridge: () -> Int,
    private val applyRemoteSync: SwitchCallback,
    internal val getPendingSyncChapterId: DetailStateSupplier,
    private val getServerNow: DetailStateSupplier? = null,
    private val onViewInstantiated: DetailActionHandler? = null,
    /** 进房时传 true，出房时传 false。 */
    private val onViewDestroyed: DetailActionHandler,
) : CyvaNoContract.View {


    // ─────────────────────────── 状态（UI soft-state） ───────────────────────────

    internal val wtSyncCtrl = PlaybackSyncController(
        { host.controller.player },
        scope,
        // 命令收口到 presenter：把构建好的 command 直接交给它去发。
        { cmd -> presenter.sendCommand(cmd) },
        getWtSyncBridge,
        // 远端切集：(chapterIndex, positionMs)
        { chapterIndex: Int, positionMs: Long -> dispatchRemote.invoke(chapterIndex, positionMs) },
        // 远端切源：(sourceIndex, chapterIndex, positionMs)
        { sourceIndex: Int?, chapterIndex: Int, positionMs: Long ->
            applyRemoteSync.invoke(sourceIndex, chapterIndex, positionMs)
        },
    )
    /**
     * Holds the player plus a leave action and a panel action; its handle keeps the inflated room
     * buttons, so onRoomEntered inflates them at most once and onPlayerRelease knows what to
     * remove.
     */
    private val roomLifecycleView = PlayerHolder(
        playerView,
        { presenter.leave() },
        // The other room button opens the room's panel: its code and members.
        { ControllerAction(this, 8).invoke() },
    )
    /**
     * Non-null only while the chat overlay is attached; each onRoomEntered removes the old one
     * from its parent before creating a new one.
     */
    internal var wtChatOverlay: RoomChatOverlay? = null
    /** 聊天输入面板（点输入触发器后创建）。 */
    internal var chatView: ChatInputDialog? = null
    /**
     * Wraps playerView and keeps the enter transition view in enterView; dismiss() runs on error,
     * on dissolve and on release so the transition never outlives the room UI.
     */
    private val scopeBridge = DispatchHolder(playerView)
    /**
     * Filled in as a side effect of loadSelfMember.
     */
    internal var selfMember: RoomMember? = null
    var attached: Boolean = false
    /** 进房/建房请求在飞中。 */
    internal var loading: Boolean = false
    var ready: Boolean = false
    var pendingRoomCode: String? = null
    /** A join waits for sign-in; the screen retries it when it comes back. */
    var joinPending: Boolean = false

    /** Joining or creating a room needs a signed-in member: the sign-in screen opens. */
    fun onLoginRequired() {
        // Starts the login activity as a plain intent with no result request; joinPending is not
        // touched here, so whoever calls this sets it.
        activity.startActivity(android.content.Intent(activity, com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity::class.java))
    }
    /** The screen's handler that keeps the room code for sharing (the invite copy hands it on). */
    internal val hostCallback: DetailActionHandler get() = onRoomAttached
    /** The current video's title, which the invite text names. */
    internal val loadingSource: () -> Any? get() = getServerNow ?: { "" }

    /** Shows [dialog] through the screen's panel host. */
    fun showDialog(dialog: android.app.Dialog) {
        // With no onViewInstantiated handler supplied, the dialog is simply not shown.
        onViewInstantiated?.invoke(dialog)
    }
    /** 最近一次同步到 UI 的消息列表。 */
    internal var messages: List<RoomChatMessage> = emptyList()
    /**
     * Also works as a guard: while it is non-null, showRoomDissolved adds no second overlay.
     */
    internal var dissolvedOverlay: FadeOutLayout? = null

    /** 取当前用户资料与用户 ID，组装为房间成员（任一缺失返回 null）。 */
    suspend fun loadSelfMember(): RoomMember? {
        // firstOrNull takes only the first emission of each flow; a missing profile or a missing
        // user ID makes the whole result null and leaves selfMember unchanged.
        val profile = accountStore.primaryUserFlow.firstOrNull() as UserProfile? ?: return null
        val userId = accountStore.quaternaryUserFlow.firstOrNull() as Long? ?: return null
        return RoomMember(userId, profile.nickname, profile.avatar)
            .also { selfMember = it }
    }

    // ── showLeaveConfirm ──

    fun showLeaveConfirm() {
        // The host gets the dissolve wording and a member gets the leave wording, but in both
        // cases confirming calls presenter.leave().
        val titleRes = if (presenter.isHost) R.string.watch_together_dissolve else R.string.watch_together_leave
        val title = activity.getString(R.string.watch_together_title)
        val message = activity.getString(titleRes)
        val confirmText = activity.getString(R.string.watch_together_exit)
        val cancelText = activity.getString(R.string.watch_together_wait)
        // onCancel is null, so choosing to wait just closes the dialog and the room stays as it
        // is.
        val config = BWConfirmSpec(title, message, confirmText, cancelText, onConfirm = { presenter.leave() }, onCancel = null)
        ConfirmDialog(activity, config).show()
    }

    // ── showToast ──

    fun showToast(text: String) {
        // Inflated with a null root because the toast supplies its own window, so the layout's
        // root params are not applied.
        val inflater = android.view.LayoutInflater.from(activity)
        val layout = inflater.inflate(R.layout.com_view_bw_toast, null)
        layout.findViewById<TextView>(R.id.nc_nickname).text = text
        // Used as the toast's distance above the bottom edge, in pixels.
        val offset = activity.resources.getDimensionPixelOffset(R.dimen.bw_size_24dp)
        // Built on the application context, so the toast does not depend on the activity window.
        Toast(activity.applicationContext).apply {
            view = layout
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, offset)
            show()
        }
    }

    // ── showError / showRoomDissolved / showPlayerTip ──

    override fun showError(message: String) {
        // Clears the loading flag and any enter transition; a blank message gives no toast at all.
        loading = false
        scopeBridge.dismiss()
        if (message.isNotBlank()) showToast(message)
    }

    override fun showRoomDissolved() {
        scopeBridge.dismiss()
        // Cancels any sync loop before the overlay appears, so no more commands or alignments run
        // for the dissolved room.
        wtSyncCtrl.reset()
        // With the callback cleared, leaving fullscreen no longer pops the leave confirmation.
        host.controller.onExitFullscreenDone = null
        // A repeated call still does the teardown above but returns before inflating a second
        // overlay.
        if (dissolvedOverlay != null) return
        val onLeave = { presenter.leave() }
        // Restart only tears down the room UI through onPlayerRelease; it does not call
        // presenter.leave().
        val onRestart = { onPlayerRelease() }
        // Type 2 never collapses, so the overlay keeps the full player size.
        val layout = FadeOutLayout(activity, 2, 0)
        // Inflated with attachToParent true, so the binding's root is already inside layout.
        val overlayBinding = ViewRoomDissolvedOverlayBinding.inflate(
            LayoutInflater.from(activity), layout, true,
        )
        overlayBinding.watchDissolvedLeave.setOnClickListener { onLeave.invoke() }
        overlayBinding.watchDissolvedRestart.setOnClickListener { onRestart.invoke() }
        dissolvedOverlay = layout
        // Added last, so it draws above everything else in the player.
        playerView.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * loading and showLoading below only flip the flag; neither changes any view.
     */
    override fun hideLoading() {
        loading = false
    }

    override fun showLoading() {
        loading = true
    }

    override fun showPlayerTip(kind: RoomChatMessage.Kind) {
        // Only the two host presence kinds map to a popup; every other kind returns without
        // showing anything.
        val resId = when (kind) {
            // 房主离线 / 返回到房间的播放器提示。
            RoomChatMessage.Kind.HOST_OFFLINE -> R.string.watch_together_host_offline_tip
            RoomChatMessage.Kind.HOST_BACK -> R.string.watch_together_host_back
            else -> return
        }
        // The tip goes through the player's own text popup, not through the chat overlay.
        host.controller.player.showTextPopup(activity.getString(resId))
    }

    // ─────────────────────────── 进房模式：暴露给 Detail Controller 的控制方法 ───────────────────────────

    /** 卸载房间态挂载的视图与控制，恢复普通播放。 */
    fun onPlayerRelease() {
        // Teardown order: the transition goes first, then the sync job is cancelled and the
        // fullscreen callback cleared, and only then are gestures and playback controls handed
        // back.
        scopeBridge.dismiss()
        wtSyncCtrl.reset()
        host.controller.onExitFullscreenDone = null

        // Undoes the setGesturesEnabled(false) from onRoomEntered.
        host.setGesturesEnabled(true)
        // 解绑播放控制门控，并按是否有下一集恢复下一集按钮。
        (host.controller).player.setPlaybackControlGate(null, null)
        (host.controller).player.setNextEpisodeButtonVisible((host.controller).player.hasNextEpisode)
        (roomLifecycleView.handle as View?)?.let { v -> (v.parent as? ViewGroup)?.removeView(v); roomLifecycleView.handle = null }
        // Removed from whatever parent it was inserted into, which can be the anchor's container
        // rather than playerView.
        wtChatOverlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        wtChatOverlay = null
        // The dissolved overlay was added straight to playerView, so it is removed from there.
        dissolvedOverlay?.let { playerView.removeView(it) }
        dissolvedOverlay = null
        // The chat dialog is dropped, so the next input click builds a new one with the next
        // room's chatMaxLength.
        chatView?.dismiss()
        chatView = null
    }

    /** 卸载房间聊天浮层（若已挂载）。 */
    private fun detachWtChatOverlay() {
        // The same removal onPlayerRelease does, used before a new overlay is attached.
        wtChatOverlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        wtChatOverlay = null
    }

    /** 是否正处于房间（联播）模式。 */
    fun isInRoom(): Boolean = presenter.currentRoom != null

    /**
     * Releases the room UI first, then tells the screen with false that room mode is over.
     */
    override fun exitRoomMode(reason: ExitReason) {
        onPlayerRelease()
        onViewDestroyed.invoke(false)
        // 仍在全屏则退出全屏；退出期间暂时摘掉退出回调，避免触发它。
        val controller = host.controller
        if (controller.isFullscreen) {
            val onExit = controller.onExitFullscreenDone
            controller.onExitFullscreenDone = null
            controller.exitFullscreen()
            controller.onExitFullscreenDone = onExit
        }
        // Only a BANNED exit shows the muted tip, after the room UI is already gone.
        if (reason == ExitReason.BANNED) {
            showToast(activity.getString(R.string.bwatch_muted_tip))
        }
    }

    /**
     * 进入房间：挂进房过场、聊天浮层与房间按钮，并接管播放控制。
     * 房间绑定的视频与当前详情页不同时，改为打开该视频的详情页。
     */
    override fun onRoomEntered(room: WatchRoom, isHostFlow: Boolean) {
        // Example: room video 42 on a screen showing 17 makes the view leave the room, open detail
        // for 42 with the room code as an extra, and attach nothing here; a null, zero or equal ID
        // carries on. The screen's ID is cast to Number before comparing.
        val targetVideoId = room.video?.videoId
        if (targetVideoId != null && targetVideoId > 0L && targetVideoId != (currentVideoId.invoke() as Number).toLong()) {
            presenter.leave()
            activity.startActivity(
                videoDetailIntent(activity, targetVideoId, null)
                    .putExtra("watch_room_code", room.roomCode))
            return
        }
        // The screen is told true before any player change is made.
        onViewDestroyed.invoke(true)
        // 未全屏时先切到横屏全屏。
        if (!host.controller.isFullscreen) {
            host.controller.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, false)
        }

        // 进房过场：标题上移、加载文案淡出、标语滑入，随后整体退场。
        if (scopeBridge.enterView as WatchEnterTransitionView? == null) {
            // Builds the transition only when no enter view is stored, so a repeated entry while
            // it plays adds no second one.
            val player = scopeBridge.player as BWVideoDetailPlayer
            val enterView = WatchEnterTransitionView(player.context)
            scopeBridge.enterView = enterView
            // Covers the whole player.
            player.addView(enterView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Kind 15 removes the enter view and forgets it, as scopeBridge.dismiss() does.
            val onFinished = ActionDispatcher(scopeBridge, 15)
            // finishPending makes the animation set-up run once per enter view.
            if (!enterView.finishPending) {
                enterView.onFinished = onFinished
                enterView.finishPending = true
                val shimmer = enterView.loadingText
                // The shimmer starts only if none is stored and the loading text is non-empty; it
                // repeats forever every 1400 ms and is not cancelled in this class.
                if (shimmer.handle as ValueAnimator? == null && (shimmer.text as CharSequence).isNotEmpty()) {
                    val shimmerAnimator = ValueAnimator.ofFloat(0f, 1f)
                    shimmerAnimator.duration = 1400L
                    shimmerAnimator.repeatCount = ValueAnimator.INFINITE
                    shimmerAnimator.interpolator = LinearInterpolator()
                    shimmerAnimator.addUpdateListener(AnimatorUpdateHandler(shimmer, 7))
                    shimmerAnimator.start()
                    shimmer.handle = shimmerAnimator
                }
                val sequence = AnimatorSet()
                val binding = enterView.binding
                // Negative because a negative translationY moves the title up.
                val titleRaised = -enterView.titleRaise
                val titleUp = ObjectAnimator.ofFloat(binding.watchEnterTitle, View.TRANSLATION_Y, 0f, titleRaised)
                val loadingOut = ObjectAnimator.ofFloat(binding.watchEnterLoading, View.ALPHA, 1f, 0f)
                val sloganRest = enterView.sloganRestY
                // The slogan starts sloganSlide below its rest spot: rest 0 and slide 40 make it
                // rise from 40 to 0.
                val sloganStart = enterView.sloganSlide + sloganRest
                val sloganUp = ObjectAnimator.ofFloat(binding.watchEnterSlogan, View.TRANSLATION_Y, sloganStart, sloganRest)
                val sloganIn = ObjectAnimator.ofFloat(binding.watchEnterSlogan, View.ALPHA, 0f, 1f)
                val reveal = AnimatorSet()
                reveal.playTogether(titleUp, loadingOut, sloganUp, sloganIn)
                // The reveal waits 700 ms and runs 900 ms; with the 760 ms exit played after it,
                // the whole sequence takes about 2360 ms.
                reveal.startDelay = 700L
                reveal.duration = 900L
                reveal.interpolator = DecelerateInterpolator()
                reveal.addListener(TransitionAnimatorListener(enterView, 0))
                val progress = ValueAnimator.ofFloat(0f, 1f)
                progress.addUpdateListener(AnimatorUpdateHandler(enterView, 6))
                // On exit the title keeps rising from its raised spot to titleExitRaise while
                // fading, and the slogan slides back down to its start.
                val titleOut = ObjectAnimator.ofFloat(binding.watchEnterTitle, View.TRANSLATION_Y, titleRaised, -enterView.titleExitRaise)
                val titleFade = ObjectAnimator.ofFloat(binding.watchEnterTitle, View.ALPHA, 1f, 0f)
                val sloganDown = ObjectAnimator.ofFloat(binding.watchEnterSlogan, View.TRANSLATION_Y, sloganRest, sloganStart)
                val sloganFade = ObjectAnimator.ofFloat(binding.watchEnterSlogan, View.ALPHA, 1f, 0f)
                val exit = AnimatorSet()
                // progress runs 0 to 1 over the same 760 ms as the other exit parts and feeds
                // enterView through its update handler.
                exit.playTogether(progress, titleOut, titleFade, sloganDown, sloganFade)
                exit.duration = 760L
                exit.interpolator = AccelerateInterpolator()
                sequence.playSequentially(reveal, exit)
                sequence.addListener(TransitionAnimatorListener(enterView, 1))
                sequence.start()
                // The set is stored on the enter view.
                enterView.animatorSet = sequence
            }
        }

        // 聊天浮层：插在锚点 View 之前（无锚点则挂到播放器末尾）。
        detachWtChatOverlay()
        // A new overlay is made for each entry, after the old one has been detached.
        val overlay = RoomChatOverlay(activity)
        overlay.setOnInputClick {
            // The chat dialog is created lazily on the first input click and reused after that;
            // sent text is routed to presenter.sendChat.
            val panel = chatView ?: ChatInputDialog(activity, room.config.chatMaxLength,
                EventDispatchAdapter(1, presenter, ChatRoom::class.java, "sendChat", "sendChat(Ljava/lang/String;)V", 0, 28)).also { chatView = it }
            panel.show()
        }
        // When chat is disabled, the input trigger shows a fixed string resource in place of its
        // normal text.
        overlay.chatEnabled = room.config.chatEnabled
        if (!overlay.chatEnabled) {
            overlay.binding.watchChatInputTrigger.setText(2131888228)
        }
        wtChatOverlay = overlay
        // Example: an anchor at index 3 puts the overlay at 3 and the anchor moves to 4, so the
        // overlay draws beneath the anchor and later children; with no anchor, it is appended to
        // playerView and draws on top.
        val anchor: View? = playerView.findViewById(2131363914)
        val container: ViewGroup = anchor?.parent as? ViewGroup ?: playerView
        container.addView(
            overlay,
            if (anchor != null) container.indexOfChild(anchor) else container.childCount,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )

        // 房间按钮：插入播放器控制栏（LinearLayout）中。
        if (roomLifecycleView.handle as View? == null) {
            val barHost: View = roomLifecycleView.hostView as BWVideoDetailPlayer
            val leftAnchor: View? = barHost.findViewById(2131362301)
            val rightAnchor: View = barHost.findViewById<View>(2131362339) ?: barHost.findViewById(2131365955)
            // The bar is the left anchor's parent, or else the right anchor's; if that parent is
            // not a LinearLayout, no buttons are added and handle stays null, so the next entry
            // tries again.
            val bar = (leftAnchor?.parent ?: rightAnchor.parent) as? LinearLayout
            if (bar != null) {
                val buttons = LayoutInflater.from(barHost.context).inflate(2131559413, bar, false)
                // Both clicks route to the actions given to roomLifecycleView at construction.
                buttons.findViewById<View>(2131366150).setOnClickListener { roomLifecycleView.onQuitBackForward.invoke() }
                buttons.findViewById<View>(2131366149).setOnClickListener { roomLifecycleView.onQuitBackBackward.invoke() }
                // Example: a left anchor at 2 puts the buttons at 2, before it; otherwise a right
                // anchor at 5 puts them at 6, after it; otherwise they go at the end.
                val index = when {
                    leftAnchor != null && leftAnchor.parent == bar -> bar.indexOfChild(leftAnchor)
                    rightAnchor.parent == bar -> bar.indexOfChild(rightAnchor) + 1
                    else -> bar.childCount
                }
                bar.addView(buttons, index)
                roomLifecycleView.handle = buttons
            }
        }

        // Gestures stay off for the whole stay in the room; onPlayerRelease turns them back on.
        host.setGesturesEnabled(false)
        // 房间态下退出全屏时弹离开确认。
        host.controller.onExitFullscreenDone = { showLeaveConfirm() }

        if (isHostFlow) {
            // The host loop reports play state and position until reset() cancels it on leaving
            // the room; the chapter ID it reports comes from getPendingSyncChapterId.
            // Reset comes before the new job is stored in wtSyncCtrl.pendingJob.
            wtSyncCtrl.reset()
            // Launched in the controller's own scope (the same scope this view was given), so
            // reset() can cancel it through pendingJob.
            wtSyncCtrl.pendingJob = wtSyncCtrl.scope.launch {
                playbackMonitor(wtSyncCtrl, getWtSyncBridge) { getPendingSyncChapterId.invoke() as Long }
            }
        } else {
            // 按房间当前播放快照对齐本地播放。
            val video = room.video
            // A member aligns only when the room has both a video and a playback snapshot; the
            // chapter and source come from the video and the time from the playback.
            if (video != null) {
                val playback = room.playback
                if (playback != null) {
                    wtSyncCtrl.onSync(
                        SyncState(
                            playback.positionMs,
                            playback.isPlaying,
                            video.chapterId,
                            video.chapterIndex,
                            video.sourceIndex,
                            playback.serverTs,
                        )
                    )
                }
            }
            // If the presenter no longer holds a room after the sync, the control gate is not
            // installed.
            if (!isInRoom()) return
            // 仅房主可控且开启同步时，拦截本地播放控制并隐藏下一集按钮。
            if (room.config.hostOnlyControl && room.config.syncEnabled) {
                // The gate's check always returns false, which blocks every local control and
                // shows the given string; onPlayerRelease removes it.
                host.controller.player.setPlaybackControlGate({ false }, activity.getString(2131888260))
                host.controller.player.setNextEpisodeButtonVisible(false)
            }
        }
    }

    /**
     * Members are deliberately ignored; only chat reaches the UI.
     */
    override fun renderMembers(members: List<RoomMember>) {
        // 本视图不渲染成员列表。
    }

    /** 收 presenter 的消息列表，塞进聊天浮层与已展开的聊天面板。 */
    override fun renderChat(messages: List<RoomChatMessage>) {
        // Keeps the latest list in messages even when no overlay or panel is attached.
        this.messages = messages
        // The overlay gets every update, with a commit callback that carries the same list and
        // overlay.
        wtChatOverlay?.let { overlay ->
            overlay.adapter.submitList(messages, ChatListCommitCallback(messages, overlay, 0))
        }
        // The open panel is updated only while its panelView exists.
        chatView?.let { panel ->
            if (panel.panelView != null) panel.adapter.submitList(messages, DispatchRunnable(messages, panel, 29))
        }
    }

    /** 应用远端播放控制指令。 */
    override fun applyRemoteControl(event: OperatorControlEvent) {
        // Any pendingSync is dropped before the explicit command is applied.
        wtSyncCtrl.pendingSync = null
        // This is the same player provider given at construction, host.controller.player.
        val ctrl = wtSyncCtrl.playerProvider.invoke()
        when (event.action) {
            ControlAction.PLAY -> ctrl.resume()
            ControlAction.PAUSE -> ctrl.pause()
            ControlAction.SEEK -> ctrl.seekTo(event.positionMs)
            // Chapter and source changes run the lambdas set up at construction, which forward to
            // dispatchRemote and applyRemoteSync.
            ControlAction.CHANGE_CHAPTER -> wtSyncCtrl.onEpisodeChanged.invoke(event.chapterIndex, event.positionMs)
            ControlAction.CHANGE_SOURCE ->
                wtSyncCtrl.onSourceChanged.invoke(event.sourceIndex, event.chapterIndex, event.positionMs)
        }
    }

    /** 应用远端同步心跳。 */
    override fun applyRemoteSync(event: SyncState) {
        // Heartbeats take the same onSync path as the room snapshot a member applies on entry.
        wtSyncCtrl.onSync(event)
    }

}
