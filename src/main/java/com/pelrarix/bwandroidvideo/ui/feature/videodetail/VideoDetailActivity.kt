/*
 * Runs the video detail screen: it loads a title through the presenter, shows it in a tabbed page
 * (detail and recommend grid, discussion list), and drives the embedded player with its episodes,
 * sources, danmaku overlay, casting, picture-in-picture, watch room, ads and reporting helpers.
 * Nearly every helper is a lazy property built on first use around the binding's single player, so
 * each helper reaches the others through this activity. initView wires listeners and starts the
 * once-only collectors, initData starts the load, and the presenter then calls back into
 * showDetail, applySource or showRefreshedDetail. Those calls push the sources and episodes into
 * the tabs, the menu, the playback controller and the episode list. onStop pauses playback and
 * flushes the watch counters, and onDestroy tears each helper down in turn.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail

import app.videodetail.action.ButtonStyle
import ads.loader.AdPresenter
import app.history.sync.HistoryManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlayerErrorOverlayView
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import app.dispatch.BackPressHandler
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mivilor.WsRoomEngine
import app.reward.gate.PassUntilStore
import backgroundplay.BackgroundPlayback
import banner.BannerRotator
import banner.DetailAdSlot
import callbacks.PlayerCallbackBridge
import app.cast.CastSessionController
import app.cast.PlaySourceResolver
import app.preferences.SubtitleController
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.size.Scale
import coil3.util.CoilUtils
import com.pelrarix.bwandroidvideo.core.model.playerror.PlaybackErrorRecord
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayout
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlayerSkinConfig
import com.pelrarix.bwandroidvideo.core.model.videodetail.RecommendVideoItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoActionState
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailInfo
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailPageData
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailThemeConfig
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState
import com.pelrarix.bwandroidvideo.databinding.FragmentVideoDetailBinding
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView
import com.pelrarix.bwandroidvideo.ui.feature.download.select.DownloadSelectActivity
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import app.repository.CommentRepository
import comments.CommentsSheet
import app.detail.DetailOverlayOwner
import app.tellato.ActionFunction0
import app.tellato.ActionFunction0Screens
import app.videodetail.comment.VideoCommentsPresenter
import app.network.client.attachWatermark
import app.network.client.tellaToDetailIntent as shortDramaIntent
import app.network.client.showToast
import controls.ControlsVisibility
import app.suspend2.DanmakuSetup as PlayerOverlayCoordinator
import app.playback3.PlaybackPreferenceStore
import dagger.hilt.android.AndroidEntryPoint
import cache.VideoDetailCache
import detailui.DetailInteractionController
import videodetail.DetailMode as DetailKind
import detailui.DetailPageHost
import detailui.DetailPlayerCallbacks
import videodetail.FullscreenController
import videodetail.ResolvePlayCoroutine
import videodetail.DetailTabsController
import videodetail.EpisodeListController
import detailui.LoadingHolder
import videodetail.DialogHolder
import videodetail.DetailScrollListener
import videodetail.TabSpanSizeLookup
import detailui.SourceSelectorController
import videodetail.TabPageChangeListener
import videodetail.VideoDetailPresenter
import videodetail.DanmakuSourcesLoader
import app.suspend2.DanmakuSourceRepository
import videodetail.DetailActionHandler
import videodetail.DetailCallbacks
import videodetail.VideoDetailLambda
import videodetail.DetailStateSupplier
import app.auth.ticket.PlayPingRepository
import app.playback6.PlayPingCollector
import app.playback6.PlayPingSession
import videodetail.SessionLoginCheck
import videodetail.VideoDetailAction
import videodetail.VipCheckCoroutine
import app.prefs.PromoRewardStore
import app.share.SharePosterFactory
import app.sharepost.SharePosterController
import app.sharepost.SharePosterDialog
import app.videodetail.share.SharePosterLauncher
import com.pelrarix.bwandroidvideo.core.model.share.ShareLinkRequest
import com.pelrarix.bwandroidvideo.core.model.share.ShareScene
import app.detail.binding.LoadMoreScrollListener
import app.detail.binding.DiscussionView
import app.detail.binding.GridSpacingDecoration
import app.download.ui.EpisodeDownloadController as DownloadPanelCoordinator
import app.playback7.PlaybackController as EpisodePlaybackController
import android.util.Log
import fullscreen.FullscreenLauncher
import gate.EpisodeGateDelegate
import app.repository.WatchHistoryRepository
import app.history.sync.HistorySyncManager
import app.playback4.PlaybackSpeedStore
import javax.inject.Inject
import javax.inject.Provider
import app.kernel.control.KernelController
import kotlinx.coroutines.launch
import app.danmaku.DanmakuLoadTask
import app.util.createUnsafeLazy as unsafeLazy
import menu.DetailMenuSheet
import app.sharepost.SharePosterPresenter
import app.common.state.LoadState
import pip.PipChromeController
import pip.PipController
import player.AudioController
import app.playback.settings.PipKeyItem
import player.EpisodePlayItem
import app.player.PlayerController
import app.player.PlayerState
import app.watchtime.SyncWatchTime
import playbackstate.PlaybackStateTracker
import playbackstate.PlaybackUiObserver
import playerhost.PlayerPageHost
import app.player.kernel.KernelPreferences
import app.player.kernel.PlayerKernelType
import app.player.kernel.KernelRouter
import videomode.WatermarkMode
import app.belretro.PlaybackReporter
import app.episode.PlayResolver
import app.episode.PlayUrlResolver
import playsession.PlaySessionTracker
import playsession.SessionEndReason
import prefetch.DetailPrefetcher
import app.promo.DetailPromoController
import app.promo.Defaults
import app.promo.DetailPromoPresenter
import pullrefresh.PullRefreshBinder
import registry.DetailActivityRegistry
import watch.WatchRepositoryImpl
import app.playback.error.PlayFailureReporter
import app.playback.error.PlayerIntegrity
import app.playback.report.PlayReport
import app.playback.report.DeviceInfo2
import app.playback.report.PlaybackEventReporter
import app.playback.error.PlayFailureCategory
import app.playback.error.PlayFailurePhase
import app.playback.error.PlayFailureRecovery
import app.playback.error.PlayFailureSummary
import app.playback.error.PlaybackFailedEvent
import app.tabhost.EventDispatchAdapter
import app.tellato.BridgeFunction3Screens
import app.tellato.ItemClickHandler
import videodetail.KernelSwitcher
import videodetail.PreferencesSaveRef
import app.playback.Episode
import app.playback.HlsPlaylistReader
import app.playback.IntroSkipLambda
import app.playback.PrefetchHost
import app.playback.PrefetchManager
import app.playback.SegmentLookupLambda
import app.playback.StreamCacheLoader
import app.tellato.CallbackAdapter
import app.tellato.CallbackAdapterScreens
import app.tellato.ProviderFactory
import app.playback.error.PlaybackErrorRepository
import app.repository.DanmakuRepository
import app.repository.PageRepository
import app.repository.PlaybackHistoryRepository
import resume.PlaybackResumeController
import app.player.skip.SkipConfigStore
import app.filter3.ReviewPresenter
import app.briderex.PlayBrideRex
import app.rulemode.RuleModeGate
import app.audio.output.PlatformHelper
import app.room2.RoomInput
import sourcepopup.showSourcePopup
import sourcesheet.SourceOption
import sourcesheet.SourceSheet
import theme.BackgroundImageListener
import theme.DecorationImageListener
import theme.DetailThemeBackground
import app.callback.SearchPanelController
import app.callback.SearchPresenter
import app.interceptor.SampleTracker
import app.detail2.DetailRouter as TrailerPlayerPool
import app.datastore.UserPrefsStore
import app.ui.applySystemBarInsets
import viewutil.fixNestedScrolling
import app.cyvano.ChatRoom
import app.cyvano.CyvaNoView as WatchRoomController
import app.cyvano.joinRoomCoroutine
import app.cyvano.memberDialogCoroutine
import watchsession.PlayDurationTracker
import watchsession.WatchSessionTracker
import app.watchtime.WatchTimeLedger
import watchtime.WatchTimeReporter
import app.review.ui2.ReviewDetailPresenter
import playback.PlaybackSession
import playbackstate.BufferingTracker
import player.sleeptimer.SleepTimerController
import videodetail.EpisodeHeader
import videodetail.PlaybackDiagnostics
import videodetail.PlaybackRecovery
import videodetail.PlayerControls
import videodetail.PlayerSetupCoroutine
import com.pelrarix.bwandroidvideo.R
import videodetail.PlayerEventHandler
import player.PipModeController
import app.player.skip.SkipIntroOutroController
import app.player.skip.ConfigCollector
import app.player.skip.PlaybackSkipWatcher
import app.player.skip.SkipStateCollector
import app.network.CallbackDispatcher

@AndroidEntryPoint
class VideoDetailActivity : Hilt_VideoDetailActivity<FragmentVideoDetailBinding>(),
    VideoDetailContract.View, DetailPageHost, PlayerPageHost {

    /**
     * Null until showDetail or showRefreshedDetail stores the loaded info. Every reader falls back
     * when it is null: the rating seconds become 0, the error record's title becomes empty, and
     * the sheet state gets null.
     */
    internal var videoInfo: VideoDetailInfo? = null

    @Inject lateinit var presenter: VideoDetailPresenter
    /**
     * The same ad presenter feeds the unlock gate (brideRex), the rotating banner and the in-list
     * ad slot.
     */
    @Inject lateinit var adPresenter: AdPresenter
    @Inject lateinit var appConfigStore: PassUntilStore
    @Inject lateinit var promoPresenter: DetailPromoPresenter
    @Inject lateinit var discussionPresenter: VideoCommentsPresenter
    @Inject lateinit var reviewPresenter: ReviewPresenter
    @Inject lateinit var commentRepositoryProvider: Provider<CommentRepository>
    @Inject internal lateinit var trailerPlayerPool: TrailerPlayerPool
    @Inject lateinit var playerSettingsRepository: PageRepository
    @Inject lateinit var ruleModeGate: RuleModeGate
    @Inject lateinit var danmakuRepository: DanmakuRepository
    @Inject lateinit var sessionRepository: WsRoomEngine
    @Inject lateinit var kernelPreferences: KernelPreferences
    @Inject lateinit var playbackPreferences: KernelRouter
    @Inject lateinit var eventTracker: HistoryManager
    /**
     * Records playback state through playbackStateTracker, and is cleared through the last hook of
     * playbackEventReporter.
     */
    @Inject lateinit var playStatsReporter: PlaybackErrorRepository
    @Inject lateinit var heartbeatReporter: WatchRepositoryImpl
    /**
     * Receives session events from playSessionTracker and the failure summaries that errorReporter
     * builds through PreferencesSaveRef.
     */
    @Inject lateinit var playEventReporter: PlayFailureReporter
    /** Read when a start fails at the ticket, to add the device risk and handshake failure to the report. */
    @Inject lateinit var securityDiagnostics: PlayerIntegrity
    @Inject lateinit var introSkipRepository: PlaybackSpeedStore
    @Inject lateinit var pipSettings: AudioController
    @Inject lateinit var castDeviceManager: SubtitleController
    @Inject lateinit var danmakuSettings: PlaybackPreferenceStore
    @Inject lateinit var kernelController: KernelController
    /**
     * Shared by the resume controller, the skip intro/outro controller and the prefetcher's
     * intro-skip lookup, so a stored intro setting affects all three.
     */
    @Inject lateinit var resumePositionStore: SkipConfigStore
    @Inject lateinit var playbackHistoryRepository: PlaybackHistoryRepository
    @Inject lateinit var watchHistoryRepository: WatchHistoryRepository
    /**
     * Flushed in onStop, so history collected while the page was visible is pushed when it leaves
     * the screen.
     */
    @Inject lateinit var watchHistorySyncer: HistorySyncManager
    @Inject lateinit var watchTimeReporter: WatchTimeReporter

    // Pick the source named by "play_from" once, on a fresh launch handed over from another player.
    private var pendingIntentSourceSelect: Boolean = false

    @Inject lateinit var watchTimeLedgerStore: WatchTimeLedger

    // Checked once on a fresh launch: short dramas are redirected to their own page.
    private var pendingTellaToRedirect: Boolean = false

    @Inject lateinit var watchRoomClient: ChatRoom

    /**
     * The last skin the presenter sent through applyPlayerSkin. It is kept even while in a watch
     * room, so leaving the room can bring it back through applyProgressSkin(false).
     */
    private var playerSkin: PlayerSkinConfig? = null

    @Inject lateinit var userPrefsStore: UserPrefsStore
    @Inject lateinit var shareHelper: RoomInput
    @Inject lateinit var downloadPanelCoordinator: DownloadPanelCoordinator
    @Inject lateinit var playResolverProvider: Provider<PlayResolver>
    /**
     * One URL cache is handed to the cast resolver, the prefetchers and the episode playback
     * controller, so a URL resolved by one can be reused by the others.
     */
    @Inject lateinit var playUrlCache: PlayUrlResolver
    @Inject lateinit var rewardAdLoader: AdPresenter
    @Inject lateinit var actionTracker: SampleTracker
    /**
     * Holds parsed details per video id. initData uses it only after a state restore, to skip the
     * loading overlay when an entry exists.
     */
    @Inject lateinit var memoryCache: VideoDetailCache
    @Inject lateinit var pageRepository: PageRepository
    @Inject internal lateinit var networkStatusMonitor: SharePosterPresenter
    @Inject lateinit var titleSearchPresenter: SearchPresenter
    @Inject lateinit var promoTracker: AdPresenter
    @Inject lateinit var promoRewardStore: PromoRewardStore
    @Inject lateinit var playPingRepository: PlayPingRepository

    /**
     * Created in initView. applyTheme and the surface tap interceptor read it, so they need
     * initView to have run. onDestroy checks isInitialized before tearing it down.
     */
    lateinit var titleSearch: SearchPanelController

    /**
     * Set in onPictureInPictureModeChanged. Together with pipController.entering it stops onPause
     * and onConfigurationChanged from pausing playback or dismissing dialogs while the player sits
     * in the PiP window.
     */
    internal var isInPipMode: Boolean = false
    /**
     * True when onCreate got a saved bundle. initData then tries the memory cache and leaves the
     * intent's episode target unused.
     */
    private var restoredFromState: Boolean = false

    /**
     * 0 means "not read yet". The getter loads the "video_id" extra on first access, so an intent
     * carrying 42 yields 42 from then on. Without the extra it stays 0 and the intent is read
     * again on each access.
     */
    internal var videoId: Long = 0L
        get() {
            if (field == 0L) {
                field = intent.getLongExtra("video_id", 0L)
            }
            return field
        }

    /**
     * Replaced wholesale by showDetail and showRefreshedDetail. Each reader indexes it with
     * getOrNull(presenter.selectedSource), so a stale or out-of-range index gives a null source
     * instead of an exception.
     */
    internal var playSources: List<PlaySourceModel> = emptyList()

    // The URL last handed to the player; casting sends this one.
    internal var currentPlayUrl: String? = null

    /**
     * Reports playback history samples for the player. showDetail, selectSource and the
     * episode-change listener update its video, source and episode context.
     */
    internal val playbackReporter by unsafeLazy { PlaybackReporter(binding.player, eventTracker) }
    internal val watchSession by unsafeLazy { WatchSessionTracker(watchTimeLedgerStore, lifecycleScope) }
    internal val playDurationTracker by unsafeLazy { PlayDurationTracker(watchTimeReporter, lifecycleScope) }
    /**
     * The fourth lambda gives the currently selected source, or null when the index is out of
     * range. The device dialog is opened from both the portrait button and the player's cast
     * button.
     */
    internal val castController by unsafeLazy {
        CastSessionController(
            this, playerController, lifecycleScope, PlaySourceResolver(playResolverProvider.get(), playUrlCache),
            { playSources.getOrNull(presenter.selectedSource) },
            // A rule-source title casts the address its rule's script resolved for the episode playing.
            castEnabledProvider = { DetailStateSupplier(this, 13)() as Boolean },
            urlProvider = { DetailStateSupplier(this, 14)() as String? }
        )
    }
    /**
     * Back presses from inside the player go through onBackPressedDispatcher, so they pass the
     * same callbacks registered in initView rather than finishing directly.
     */
    internal val playerHolder by unsafeLazy { FullscreenController(this, binding.player, { onBackPressedDispatcher.onBackPressed() }) }
    /**
     * Wraps playerHolder with the kernel manager. Most helpers below take this one controller, so
     * a pause or resume here reaches the same player everywhere.
     */
    internal val playerController by unsafeLazy { PlayerController(playerHolder, kernelController.kernelManager) }
    private val controlsVisibility = ControlsVisibility()
    /**
     * Owns the danmaku controller and input controller that the episode list, player controls and
     * player events share. The VideoDetailAction kinds and coroutine objects passed here call back
     * into this activity.
     */
    internal val overlayCoordinator by unsafeLazy {
        PlayerOverlayCoordinator(
            activity = this, player = binding.player, player1 = playerHolder.player, repository = danmakuRepository,
            scope = lifecycleScope, defaultSpeed = resources.displayMetrics.density,
            actionFinishSuccess = VideoDetailAction(this, 14), actionChangeSession = VideoDetailAction(this, 15),
            resolveVipUrls = VipCheckCoroutine(this), resolveDanmakuSources = SessionLoginCheck(this),
            onSwitchResolution = VideoDetailAction(this, 16), thirdDanmakuRepository = null,
            sourcesLoader = DanmakuSourcesLoader(this), onRefreshPlaylist = VideoDetailAction(this, 17)
        )
    }
    // Third-party danmaku sources of the current episode; tk: addresses resolve through its cache.
    internal val danmakuSources by unsafeLazy { DanmakuSourceRepository() }
    /**
     * Gets its discussion toggle and comment count from applyDetailLayout and showDetail, and is
     * dismissed in onDestroy.
     */
    private val commentsSheet by unsafeLazy { CommentsSheet(this, binding.root, discussionPresenter) }
    // Opens the comments as a side sheet over the player (ActionFunction0Screens kind 19); the
    // sheet's count goes to the discussion tab, its login request to the login page.
    internal val commentOpener by unsafeLazy {
        DetailOverlayOwner(
            this, binding.player, DetailStateSupplier(this, 7),
            EventDispatchAdapter(1, detailTabs, DetailTabsController::class.java, "updateTabCount", "updateTabCount(I)V", 0, 16),
            ActionFunction0(0, this, VideoDetailActivity::class.java, "navigateToLogin", "navigateToLogin()V", 0, 17),
            EventDispatchAdapter(1, this, VideoDetailActivity::class.java, "openUserDetail", "openUserDetail(J)V", 0, 17)
        )
    }
    /**
     * Its openFullscreen is handed to the player callbacks. Its sheet dialog and panel are
     * dismissed in onDestroy.
     */
    private val fullscreenLauncher by unsafeLazy { FullscreenLauncher(this, binding.root) }
    /**
     * The single dialog host for player panels. It is dismissed on configuration changes, on
     * player events, by the portrait "more" button and when the PiP chrome appears.
     */
    internal val panelHost by unsafeLazy { DialogHolder(playerController) }
    /**
     * The second lambda closes any open panel and the third shows or hides the portrait action
     * row. onPictureInPictureModeChanged calls onControlsVisibilityChanged(false), which hides
     * that row on entering PiP.
     */
    internal val pipChrome by unsafeLazy {
        PipChromeController(
            binding.player,
            { panelHost.dismissDialog() },
            { visible: Boolean ->
                binding.portraitPlayerActions.visibility = if (visible) View.VISIBLE else View.GONE
            }
        )
    }
    /**
     * Its entering flag is raised by pipMode's last callback. onPause and onConfigurationChanged
     * check it, so the transition into PiP does not pause the player.
     */
    internal val pipController by unsafeLazy { PipController(this, playerController, pipSettings) }
    private val detailPrefetcher by unsafeLazy { DetailPrefetcher(lifecycleScope, playResolverProvider, playUrlCache) }
    // Caches the start of the next episode while this one plays: the episode at an index comes
    // from the selected source (DetailActionHandler kind 11), the player prepares no next episode
    // itself, and the kernel in use goes into the log.
    internal val prefetchManager by unsafeLazy {
        PrefetchManager(
            lifecycleScope,
            PrefetchHost(this, { DetailActionHandler(this, 11)(it) as Episode? }, { false }, { false }, DetailStateSupplier(this, 15)),
            playUrlCache,
            StreamCacheLoader(HlsPlaylistReader(this), ProviderFactory(this, 2)),
            SegmentLookupLambda(playbackHistoryRepository, VideoDetailAction(this, 12)),
            IntroSkipLambda(danmakuSettings, resumePositionStore, VideoDetailAction(this, 12)),
        ) { line -> Log.i("VideoDetail", line) }
    }
    /**
     * Started once in initView, where it gets the start-position adjuster and its observer jobs.
     * onDestroy clears the adjuster and resets it so a later start begins clean.
     */
    internal val resumeController by unsafeLazy {
        PlaybackResumeController(binding.player, lifecycleScope, resumePositionStore)
    }
    private val playbackUiObserver by unsafeLazy { PlaybackUiObserver(binding.player) }
    /**
     * Receives every playback state change. onDestroy cancels its stats and drops their session.
     */
    private val playbackStateTracker by unsafeLazy { PlaybackStateTracker(playStatsReporter) }
    // Play pings of this video at 30 and 300 advancing seconds: the player, video id and episode
    // come from the detail suppliers (kind 17 builds the episode).
    internal val playPing by unsafeLazy {
        PlayPingSession(DetailStateSupplier(this, 8), playPingRepository, lifecycleScope, DetailStateSupplier(this, 16), DetailStateSupplier(this, 17))
    }
    /**
     * Fed state changes and positions from initView's listeners. It is ended with BACKGROUND in
     * onStop and with LEAVING in onDestroy.
     */
    internal val playSessionTracker by unsafeLazy {
        PlaySessionTracker(lifecycleScope, playEventReporter, heartbeatReporter)
    }
    private val interactionController by unsafeLazy { DetailInteractionController(lifecycleScope, presenter) }
    /**
     * A pick in either the fullscreen sheet or the portrait popup calls selectSource.
     * bottomSpaceBelowPlayer gives the room left under the player.
     */
    private val sourceSelector by unsafeLazy {
        SourceSelectorController(this, playerController, panelHost, ::selectSource, ::bottomSpaceBelowPlayer)
    }
    /**
     * Its episodeIndex is the page's shared "current episode". The player's episode listener,
     * episodePlayback, the error record, the share link and the failure summary all read or write
     * it.
     */
    internal val episodeList by unsafeLazy {
        EpisodeListController(
            this, playerController, panelHost, overlayCoordinator.danmakuController, detailTabs, null, null, null, null
        )
    }
    /**
     * Built on first use. onDestroy calls cancelPending, so it is created there if playback never
     * touched it.
     */
    internal val episodePlayback by unsafeLazy {
        // Parsed sources are cached per video id; the ticket resolver turns episode links into
        // play URLs. Ticket refusals are shown; ticket and parse failures go to the failure report
        // (CallbackAdapterScreens kind 12: the error log, the play report and the failure queue),
        // while the player shows its error overlay itself; the URL handed to the player is kept
        // for casting.
        EpisodePlaybackController(
            binding.player, binding.player, playResolverProvider.get(), lifecycleScope, { videoId }, memoryCache,
            playUrlCache,
            { code, step -> showError(step ?: code.toString()) },
            { _, _ -> },
            CallbackAdapterScreens(2, this, VideoDetailActivity::class.java, "onPlayFailure", "onPlayFailure(Ljava/lang/String;Ljava/lang/Throwable;)V", 0, 12)
                .let { report -> { stage: String, error: Throwable -> report(stage, error); Unit } },
            { url -> currentPlayUrl = url },
            { index, _ -> episodeList.episodeIndex = index; prefetchManager.onEpisodeChanged(index) },
            // A rule-source title (negative id) has its episode links resolved by its rule's script.
            ResolvePlayCoroutine(this)::invoke
        )
    }
    /** The episode's danmaku replace the last episode's, as the short-drama overlay loads them. */
    private fun loadDanmaku(episodeIndex: Int) {
        val danmaku = overlayCoordinator.danmakuController
        // The danmaku are reset before the generation is read, so the load task receives the
        // generation of this episode's reset. A later call resets again and reads a newer value.
        danmaku.reset(0, 0)
        val generation = danmaku.generation
        lifecycleScope.launch {
            // The load runs in the activity's lifecycleScope, so it is cancelled with the
            // activity.
            DanmakuLoadTask(this, danmaku, videoId.toInt(), episodeIndex, danmaku.restoredFromCache, generation).run()
        }
    }
    /**
     * Holds the request counters applyTheme increments, which its image listeners compare against.
     */
    private val themeBackground by unsafeLazy { DetailThemeBackground(binding) }
    /**
     * Receives the loaded page, the layout, the theme and the rating state. initView builds its
     * recommend grid and discussion page by hand.
     */
    internal val detailTabs by unsafeLazy {
        DetailTabsController(
            binding.tabHeader, binding.tabPager, binding.backgroundImage, this, discussionPresenter,
            trailerPlayerPool, lifecycleScope
        )
    }
    /**
     * Gates episode playback through EpisodeGateDelegate. onDestroy cancels its countdown, removes
     * its pending runnable and view, and releases its ad.
     */
    private val brideRex by unsafeLazy { PlayBrideRex(this, binding.player, adPresenter, appConfigStore, lifecycleScope) }
    /**
     * Runs only between onStart and onStop: onStart starts the load and the rotation, onStop
     * removes the rotation runnable.
     */
    internal val bannerRotator by unsafeLazy { BannerRotator(binding.root, adPresenter, lifecycleScope) }
    /**
     * Its host view is placed into the detail adapter in initView. Its ads are resumed, paused and
     * destroyed with the lifecycle.
     */
    private val adSlot by unsafeLazy { DetailAdSlot(this, adPresenter) }
    private val promoCoordinator by unsafeLazy {
        DetailPromoController(
            activity = this, bannerView = binding.detailPromoBanner, revealLayout = binding.detailContentReveal,
            tabViews = listOf(binding.tabHeader, binding.tabPager),
            pager = binding.tabPager, content = detailTabs, presenter = promoPresenter, tracker = promoTracker,
            rewardStore = promoRewardStore, scope = lifecycleScope,
            // The reveal stays closed in fullscreen, and waits while loading, an error or the
            // title search covers the page.
            shouldHideReveal = DetailStateSupplier(this, 5), isPlayerBusy = DetailStateSupplier(this, 6)
        )
    }
    /**
     * Shown by initData for an uncached load and hidden by hideLoading. A handoff launch also
     * hides it on the first rendered frame.
     */
    private val loadingHolder by unsafeLazy { LoadingHolder(binding) }
    // What the detail callbacks (VideoDetailHandler, DetailStateSupplier, VideoDetailAction,
    // VideoDetailProvider) read besides the helpers above.
    @Inject lateinit var reviewDetailPresenterProvider: Provider<ReviewDetailPresenter>
    internal val bufferingTracker by unsafeLazy {
        // Only writes each stall report to the log.
        BufferingTracker(binding.player) { report -> Log.i("VideoDetail", "buffering stalls $report") }
    }
    /**
     * The play report of the start under way; the failure paths record into its session, and a
     * failure it is told of goes to the play-failure report.
     */
    internal val errorReporter by unsafeLazy {
        PlayReport().also { report ->
            val send = PreferencesSaveRef(playEventReporter)
            // The stage is "parse" only when the event is the PlaybackFailedEvent object (identity
            // compare), otherwise "play". Tried kernels are joined with ">", so attempts A then B
            // read "A>B" and no attempts give null. The host comes from the URL last handed to the
            // player, and the detail text falls back to the session's last message when empty.
            report.session.listener = { event, detail ->
                val session = report.session
                val stage = if (event === PlaybackFailedEvent) "parse" else "play"
                send(PlayFailureSummary(
                    stage, session.lastCode, session.errorMessage ?: session.lastMessage.orEmpty(), videoId.toInt(),
                    episodeList.episodeIndex, currentSourceCode(), currentPlayUrl?.let { Uri.parse(it).host },
                    PlayFailurePhase(stage), session.attempts.joinToString(">") { it.kernel }.ifEmpty { null },
                    PlayFailureRecovery("none"), PlayFailureCategory(stage), detail.ifEmpty { session.lastMessage.orEmpty() },
                ))
            }
        }
    }
    /** Rebuilds the player, then switches kernel, when it fails; reports each step (EventDispatchAdapter kind 18). */
    internal val playbackEventReporter by unsafeLazy {
        PlaybackEventReporter(
            DetailStateSupplier(this, 18), DetailStateSupplier(this, 15),
            EventDispatchAdapter(1, null, KernelRouter::class.java, "isKernelAvailable", "isKernelAvailable(Lapp/player/kernel/SpeedRange;)Z", 0, 23),
            EventDispatchAdapter(1, KernelSwitcher(playerController), KernelSwitcher::class.java, "switchKernel", "switchKernel(Lapp/player/kernel/SpeedRange;)Z", 0, 24),
            DetailStateSupplier(this, 21), DetailStateSupplier(this, 20), DetailActionHandler(this, 5),
            ItemClickHandler { event, params -> Log.i("VideoDetail", "$event $params") },
            DeviceInfo2(Build.MODEL, "Android " + Build.VERSION.RELEASE), DetailActionHandler(this, 4),
            videodetail.VideoDetailHandler(this, 3), DetailActionHandler(this, 3), BridgeFunction3Screens(2, this),
            EventDispatchAdapter(1, playStatsReporter, PlaybackErrorRepository::class.java, "clearAll", "clearAll(Z)V", 0, 22),
        )
    }
    /**
     * Gives the detail callbacks the lazily built report, so they share one session with
     * errorReporter.
     */
    internal fun playReport(): PlayReport = errorReporter
    /**
     * applySource sets resumeIndex and resumePositionMs, and the retry handler sets retryIndex.
     * The lambda reads the episode list at call time, so it always sees the current episodes.
     */
    internal val playbackSession by unsafeLazy { PlaybackSession(lifecycleScope, binding.player) { episodeList.episodes } }
    internal val episodeHeader by unsafeLazy { EpisodeHeader(binding.player) }
    internal val playbackDiagnostics by unsafeLazy { PlaybackDiagnostics({ videoId }, { episodeList.episodeIndex }) }
    internal val sleepTimerController by unsafeLazy { SleepTimerController(this, playerController, lifecycleScope) }
    /**
     * Unlike PlaybackDiagnostics, which reads videoId through a lambda each time, this captures
     * videoId once when first built.
     */
    internal val playbackRecovery by unsafeLazy { PlaybackRecovery({ binding.player.stop() }, videoId) }
    // The player's speed, settings, "more" sheet, sleep timer, skip intro/outro and kernel
    // dialogs; the panel buttons reach them through playerEvents.
    internal val skipIntroOutro by unsafeLazy {
        // The last lambda reports "no next episode" as true, which gives the controller a way to
        // treat the current episode as the final one.
        SkipIntroOutroController(
            this, binding.player, resumePositionStore, danmakuSettings, kernelController, lifecycleScope,
            { videoId }, { false }, { false }, { !binding.player.getHasNextEpisode() }
        )
    }
    private val pipMode by unsafeLazy {
        // Most hooks are fixed constants. The playing check reads the player's state at call time,
        // and the last hook raises pipController.entering before the window shrinks.
        PipModeController(
            this, pipSettings, lifecycleScope, { true }, { null }, { false }, { binding.playerContainer }, {}, {},
            { null }, { null }, { null }, { null }, { null }, { true },
            { playerController.controller.player.playbackState == PlayerState.Playing }, { pipController.entering = true }
        ).apply {
            // Seeking is clamped at zero: at 5000 ms a step of -10000 lands on 0 rather than a
            // negative position.
            seekBy = { binding.player.seekTo((binding.player.getPositionMs() + it).coerceAtLeast(0L)) }
            // One control both pauses and resumes, chosen by whether the player is playing at the
            // moment of the tap.
            togglePlayPause = { if (binding.player.isPlaying()) playerController.pause() else playerController.resume() }
        }
    }
    internal val playerControls by unsafeLazy {
        // currentKernel is copied once at creation. PlayerSetupCoroutine in initView then applies
        // the stored kernel to the player.
        PlayerControls(
            this, playerController, panelHost, introSkipRepository, kernelPreferences, playbackPreferences,
            overlayCoordinator.danmakuController, lifecycleScope, { binding.player.isGestureLocked() },
            { playerEvents.onRefresh() }, {},
            pipSettings, pipMode, castDeviceManager, sleepTimerController, danmakuSettings, kernelController,
            { skipIntroOutro }, ::bottomSpaceBelowPlayer, {}, {}
        ).apply { currentKernel = this@VideoDetailActivity.playerController.currentKernel }
    }
    /**
     * The panel buttons in initView go through these handlers. The back-style callback finishes
     * through finishWithResult, so the caller still gets the position.
     */
    internal val playerEvents: PlayerEventHandler by unsafeLazy {
        PlayerEventHandler(
            playerController, playerControls, episodeList, overlayCoordinator.danmakuController,
            overlayCoordinator.inputController, castController, { finishWithResult() }, {}, {},
            { playerController.resume() }, {}
        )
    }

    /** A completion the player reported before the end: the episode reloads at its last position. */
    internal fun recoverFromSpuriousCompletion() = episodePlayback.reloadAtLastPosition()

    // What the review panel asks of this screen.
    private val reviewHost = object : app.review.ui3.VideoDetailHost {
        override val host: Any get() = reviewPresenter
        // The presenter's rating state is updated before the rating is shown, so later reads of
        // presenter.ratingState match the screen.
        override fun onRatingSync(state: VideoRatingState) {
            presenter.ratingState = state
            showRatingState(state)
        }
        override fun requestLogin() {
            startActivity(Intent(this@VideoDetailActivity, LoginActivity::class.java))
        }
        override fun onRecordRating(rating: Int, onSuccess: () -> Unit) {
            // Recording a rating is delegated to VideoDetailHandler kind 6, which also receives
            // the success callback.
            videodetail.VideoDetailHandler(this@VideoDetailActivity, 6).invoke(rating, onSuccess)
        }
    }
    private val sheetState by unsafeLazy {
        // Shares the rating state, the watched seconds and the review host with the episodes,
        // synopsis, review and heat sheets. getSourceState refreshes its episodes and info before
        // each use.
        app.videodetail.episodes.HeatDetailController(
            this, ::bottomSpaceBelowPlayer, { episodeList.episodeIndex }, DetailActionHandler(this, 8),
            { presenter.ratingState }, ::watchedSecondsForRating, reviewHost, lifecycleScope, pageRepository
        )
    }

    /** The state the episodes, synopsis, review and heat sheets share, with the episodes and video shown now. */
    internal fun getSourceState(): app.videodetail.episodes.HeatDetailController = sheetState.also {
        it.episodes = episodeList.episodes
        it.videoInfo = videoInfo
    }
    internal val watchRoom by unsafeLazy {
        // The room listener is added once and tracked by the attached flag. showDetail, onResume
        // and showActionPlaceholder check the flag before adding, and onDestroy clears it.
        WatchRoomController(
            activity = this, playerView = binding.player, host = playerController, presenter = watchRoomClient,
            accountStore = userPrefsStore, scope = lifecycleScope,
            onRoomAttached = DetailActionHandler(this, 0), currentVideoId = VideoDetailAction(this, 10),
            // A remote episode switch plays that episode at the room's position.
            dispatchRemote = { chapterIndex, positionMs -> binding.player.playAt(chapterIndex, positionMs) },
            getWtSyncBridge = { presenter.selectedSource },
            // A remote source switch selects that source (or keeps the current one) and plays the
            // chapter at the room's position.
            applyRemoteSync = { sourceIndex, chapterIndex, positionMs ->
                presenter.onSourceSelected(
                    sourceIndex as Int? ?: presenter.selectedSource, chapterIndex as Int, positionMs as Long
                )
            },
            getPendingSyncChapterId = DetailStateSupplier(this, 1),
            // The room's dialogs (its member panel) show through the screen's panel host.
            onViewInstantiated = DetailActionHandler(this, 12),
            // Entering the room passes true and leaving false; the room drops the server skin.
            onViewDestroyed = DetailActionHandler(this, 1)
        )
    }
    private val menuSheet by unsafeLazy { DetailMenuSheet(this, presenter) }
    /**
     * Released in onDestroy. openSharePoster uses it for the dialog in portrait and hands it to
     * the side-panel launcher in fullscreen.
     */
    internal val sharePoster by unsafeLazy { SharePosterController(this, networkStatusMonitor, lifecycleScope) }

    // Launched as a handoff from another player that passes its playback position along.
    private val isHandoffLaunch by unsafeLazy { intent.hasExtra("start_position_ms") }

    /**
     * The room under the player container: with a root 2000 px tall and the container ending at
     * 700, it returns 1300. When nothing is left (0 or less) it returns null.
     */
    private fun bottomSpaceBelowPlayer(): Int? {
        val bottom = binding.playerContainer.bottom
        val space = binding.root.height - bottom
        return if (space > 0) space else null
    }

    /**
     * The seconds already in the ledger for this video plus the seconds still pending in the
     * session counter. For example, 120 stored and 7 pending give 127. With no video info it is 0,
     * and getWatchedMillis turns it into milliseconds.
     */
    private fun watchedSecondsForRating(): Long {
        val info = videoInfo
        var seconds = 0L
        if (info != null) {
            val id = info.videoId
            val stored = watchTimeLedgerStore.watchTimes[id.toLong()]
            if (stored != null) {
                seconds = stored
            }
            seconds += watchSession.counter.pendingSeconds.toLong()
        }
        return seconds
    }

    /**
     * Every text field falls back to an empty string when there is no source, episode or title.
     * The message is the kernel type's title string, and the device and system lines come from the
     * Build fields.
     */
    fun buildPlaybackErrorRecord(kind: PlayerKernelType, detail: String): PlaybackErrorRecord {
        val source = playSources.getOrNull(presenter.selectedSource)
        val timestamp = System.currentTimeMillis()
        val title = videoInfo?.title ?: ""
        val episodeName = source?.episodes?.getOrNull(episodeList.episodeIndex)?.name ?: ""
        val sourceName = source?.name ?: ""
        val sourceCode = source?.code ?: ""
        val message = getString(kind.titleRes)
        val device = Build.MANUFACTURER + " " + Build.MODEL
        val system = "Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"
        return PlaybackErrorRecord(
            timestamp, title, episodeName, sourceName, sourceCode, message, 0, 0, "",
            device, system, "1.3.1 (1310)", detail
        )
    }

    /**
     * The duration counter is cleared so time on the old source is not carried into the new one.
     * The presenter gets the current episode index and position so it can keep the viewer's place
     * on the new source.
     */
    fun selectSource(index: Int) {
        val source = playSources.getOrNull(index)
        if (source != null) {
            val reporter = playbackReporter
            val name = source.name
            reporter.setEpisodeSource(index, source.episodes.size, name)
        }
        val counter = playDurationTracker.counter
        counter.startedAtMs = null
        counter.elapsedSeconds = 0
        counter.reportedSeconds = 0
        counter.lastPositionMs = null
        presenter.onSourceSelected(index, episodeList.episodeIndex, playerController.controller.player.positionMs)
    }

    /**
     * New items go after the header modules and the items already listed: with 4 header rows and
     * 10 items, 5 new items are inserted from position 14. Nothing changes when the list is empty
     * or no page data is bound yet.
     */
    override fun appendRecommend(items: List<RecommendVideoItem>) {
        val adapter = detailTabs.detailAdapter
        if (items.isNotEmpty()) {
            val header = adapter.moduleLayout
            if (adapter.pageData != null) {
                val headerCount = header.itemCount()
                val recommendItems = adapter.recommendItems
                val start = recommendItems.size + headerCount
                recommendItems.addAll(items)
                adapter.notifyItemRangeInserted(start, items.size)
            }
        }
    }

    /**
     * The tabs are rebuilt only when the (tabs, video id) pair differs from the one last applied,
     * which keeps the pager from being reset on an unchanged layout.
     */
    override fun applyDetailLayout(layout: DetailLayout) {
        val tabs = detailTabs
        if (Pair(layout.tabs, tabs.videoId) != tabs.tabState) {
            tabs.applyTabs(layout.tabs)
        }
        tabs.detailAdapter.setLayout(layout)
        // A server layout is recorded as id plus version, so layout L at version 3 reads "L@v3".
        // Built-in layouts read "builtin".
        tabs.tabSource = if (layout.isBuiltIn) "builtin" else layout.layoutId + "@v" + layout.version
        val sheet = commentsSheet
        val showDiscussion = layout.showDiscussion
        // Turning discussion off also hides the sheet's entry view and dismisses the open panel,
        // so no comments stay open once the layout removes them.
        if (sheet.showDiscussion != showDiscussion) {
            sheet.showDiscussion = showDiscussion
            sheet.root.findViewById<View>(2131362318)?.visibility =
                if (showDiscussion) View.VISIBLE else View.GONE
            if (!showDiscussion) {
                sheet.panel.dismiss()
            }
        }
    }

    override fun applyPlayerSkin(config: PlayerSkinConfig?) {
        playerSkin = config
        // The skin is applied at once, but only outside a watch room; in a room applyProgressSkin
        // uses the default colors.
        applyProgressSkin(watchRoom.isInRoom())
    }

    /**
     * Same as applySource, but it leaves the playback session's resume index and position alone,
     * so a room switch does not become the saved resume point.
     */
    override fun applyRoomSource(episodes: List<EpisodeItem>, episodeIndex: Int, positionMs: Long) {
        detailTabs.updatePosition(episodeIndex, presenter.selectedSource, episodes)
        menuSheet.episodes = episodes
        episodePlayback.currentSource = playSources.getOrNull(presenter.selectedSource)
        episodeList.updateEpisodes(episodes, episodeIndex, videoInfo?.title, positionMs)
    }

    override fun applySource(episodes: List<EpisodeItem>, episodeIndex: Int, positionMs: Long) {
        detailTabs.updatePosition(episodeIndex, presenter.selectedSource, episodes)
        menuSheet.episodes = episodes
        episodePlayback.currentSource = playSources.getOrNull(presenter.selectedSource)
        episodeList.updateEpisodes(episodes, episodeIndex, videoInfo?.title, positionMs)
        // The episode opened here may go back to its saved position when switched to again.
        playbackSession.resumeIndex = episodeIndex
        // A position of 0 or less is stored as null, so nothing resumes at the very start.
        playbackSession.resumePositionMs = positionMs.takeIf { it > 0L }
    }

    override fun applyTheme(theme: VideoDetailThemeConfig?) {
        val background = themeBackground
        val root = background.root
        val context = root.context
        // A null theme or a theme without a background color falls back to the app's default color
        // resource.
        root.setBackgroundColor(theme?.background ?: ContextCompat.getColor(context, 2131099886))
        val header = background.tabHeader
        header.theme = theme
        header.updateTabColors()
        header.updateIndicatorTint()
        header.applyBackground()
        header.updateTabCounts()

        val backgroundImageUrl = theme?.backgroundImageUrl ?: ""
        // Request ids let late image callbacks be ignored after the theme changed again.
        val backgroundRequest = ++background.backgroundRequestId
        val backgroundImage = background.backgroundImage
        CoilUtils.dispose(backgroundImage)
        backgroundImage.setImageDrawable(null)
        backgroundImage.visibility = View.GONE
        // The background stays hidden after clearing, and no request is made when the URL is
        // empty. Showing it is left to the image listener.
        if (backgroundImageUrl.isNotEmpty()) {
            val loader = SingletonImageLoader.get(backgroundImage.context)
            val builder = ImageRequest.Builder(backgroundImage.context)
                .data(backgroundImageUrl)
                .target(backgroundImage)
            builder.scale(Scale.FILL)
            builder.listener(BackgroundImageListener(backgroundRequest, background))
            loader.enqueue(builder.build())
        }

        val decorationImageUrl = theme?.decorationImageUrl ?: ""
        val decorationRequest = ++background.decorationRequestId
        background.decorationUrl = decorationImageUrl
        val decorationImage = background.decorationImage
        CoilUtils.dispose(decorationImage)
        decorationImage.setImageDrawable(null)
        // Unlike the background, the decoration view is shown before its image arrives, and only
        // an empty URL hides it.
        if (decorationImageUrl.isEmpty()) {
            decorationImage.visibility = View.GONE
        } else {
            decorationImage.visibility = View.VISIBLE
            val loader = SingletonImageLoader.get(decorationImage.context)
            val builder = ImageRequest.Builder(decorationImage.context)
                .data(decorationImageUrl)
                .target(decorationImage)
            builder.listener(DecorationImageListener(decorationRequest, background, decorationImageUrl))
            loader.enqueue(builder.build())
        }

        val adapter = detailTabs.detailAdapter
        // The list is rebound in full only when the theme really changed, since every row may use
        // the theme.
        if (theme != adapter.themeConfig) {
            adapter.themeConfig = theme
            adapter.notifyDataSetChanged()
        }
        // Needs titleSearch, so it must not run before initView.
        titleSearch.panel.applyTheme(theme)
    }

    override fun finishRefresh() {
        // The refresh controller is created in initView and cleared in onDestroy, so a call
        // outside that span does nothing.
        detailTabs.refreshController?.notifyChanged()
    }

    override fun hideLoading() {
        loadingHolder.view.visibility = View.GONE
    }

    override fun initData() {
        // The cache counts only after a state restore. On a fresh launch the loading overlay and
        // cover spinner always show.
        val cached = if (restoredFromState) {
            memoryCache.getVideoDetail(videoId) != null
        } else {
            false
        }
        if (restoredFromState) {
            resumeController.restoredFromState = true
        }
        // Restoring from the cache marks playback and danmaku as restored instead of showing the
        // loading overlay, so the page comes back without a loading flash.
        if (cached) {
            episodePlayback.restoring = true
            overlayCoordinator.danmakuController.restoredFromCache = true
        } else {
            showLoading()
            playerController.controller.player.showCoverLoading()
        }
        // Retry always asks for a fresh load (false), even when the first load used the cache.
        binding.detailNetworkError.onRetry = { presenter.load(videoId, false) }
        // The intent's episode target is applied only on a fresh launch. After a restore the
        // presenter keeps its own position.
        if (!restoredFromState) {
            val id = videoId
            val target = episodeTarget()
            presenter.pendingTarget = if (target != null) Pair(id.toInt(), target) else null
        }
        presenter.load(videoId, cached)
        val interactions = interactionController
        interactions.scope.launch { interactions.loadInteractionState() }
        val room = watchRoom
        val roomCode = intent.getStringExtra("watch_room_code")
        // A blank room code counts as none. A real code waits in pendingRoomCode until showDetail
        // or onResume joins it.
        room.pendingRoomCode = roomCode?.takeIf { !it.isBlank() }
    }

    override fun initView() {
        // Records when the page started, from the tracker's own clock.
        actionTracker.startTs.set(actionTracker.clock().toLong())
        // Liking or reporting a danmaku needs an account: the danmaku handler follows the stored
        // session's user token, as SessionLoginCheck reads it.
        lifecycleScope.launch {
            userPrefsStore.secondaryUserFlow.collect {
                overlayCoordinator.playerCoordinator.loggedIn = !(it as String?).isNullOrEmpty()
            }
        }
        val root = binding.root
        applySystemBarInsets(root)
        // All state listeners attach to the same player. The order here is the order they are
        // added: UI, screen-on, stats, session and then the recovery reporter.
        playerHolder.player.addPlaybackStateListener(playbackUiObserver::onPlaybackStateChanged)
        // The screen stays on only while playing; any other state clears the flag.
        playerHolder.player.addPlaybackStateListener { state ->
            if (state == PlayerState.Playing) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        playerHolder.player.addPlaybackStateListener(playbackStateTracker::onPlaybackState)
        playerHolder.player.addPlaybackStateListener(playSessionTracker::onPlaybackState)
        // State changes reach playbackEventReporter through this adapter (kind 18). That reporter
        // rebuilds the player or switches kernel on failure.
        val recovery = EventDispatchAdapter(1, playbackEventReporter, PlaybackEventReporter::class.java, "onPlaybackState", "onPlaybackState(Lapp/player/PlayerState;)V", 0, 18)
        playerHolder.player.addPlaybackStateListener { recovery(it) }
        playerHolder.player.addProgressListener(playSessionTracker::onPositionChanged)
        // The last position is kept on the duration counter. selectSource and onDestroy clear it.
        playerHolder.player.addProgressListener { positionMs, _ -> playDurationTracker.counter.lastPositionMs = positionMs }
        // The status bar is black with light icons, whatever the theme.
        window.statusBarColor = Color.BLACK
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val cast = castController
        val btnCastPortrait = binding.btnCastPortrait
        val portraitPlayerActions = binding.portraitPlayerActions
        val player = binding.player
        btnCastPortrait.setOnClickListener { cast.showDeviceDialog() }
        // The player's own cast button, shown in fullscreen, opens the same device picker.
        player.findViewById<View>(R.id.btn_cast)?.setOnClickListener { cast.showDeviceDialog() }
        // The portrait action row follows the player's own cast-button visibility.
        player.setOnPortraitCastVisibilityListener { visible ->
            portraitPlayerActions.visibility = if (visible) View.VISIBLE else View.GONE
        }
        binding.btnSharePortrait.setOnClickListener { presenter.onShareClicked() }
        // Attached with the same controller, panel host and scope as the rest of the page, so a
        // download panel follows the page's lifecycle.
        downloadPanelCoordinator.attach(this, playerController, panelHost, lifecycleScope)
        // A tap on a danmaku opens its like/copy/report panel (VideoDetailHandler kind 4).
        binding.player.setSurfaceTapInterceptor { x, y -> titleSearch.panelExpanded || videodetail.VideoDetailHandler(this, 4)(x, y) == true }
        // Back always goes through finishWithResult, so the caller receives the last position;
        // in fullscreen the press first leaves fullscreen (BackPressHandler kind 3).
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithResult()
            }
        })
        // Added after the finishWithResult callback, so the dispatcher asks it first. The earlier
        // callback runs only when this one is disabled.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 3))

        val titleSearchPanel = binding.titleSearchPanel
        // Reads the page state through DetailStateSupplier kinds 28 and 27 and acts through
        // DetailActionHandler kind 6. It must exist before applyTheme or the surface tap
        // interceptor run.
        titleSearch = SearchPanelController(
            this,
            titleSearchPanel,
            titleSearchPresenter,
            DetailStateSupplier(this, 28),
            DetailActionHandler(this, 6),
            DetailStateSupplier(this, 27)
        )

        val tabs = detailTabs
        // The tabs learn the video id before anything else, because the discussion presenter and
        // applyDetailLayout's tab check both use it.
        tabs.videoId = videoId
        val discussionVideoId = tabs.videoId
        tabs.header.onTabSelected = { index -> tabs.selectTab(index) }
        val adapter = tabs.detailAdapter
        val adapterCallbacks = adapter.clicks
        // Each click group of the detail adapter goes to a numbered handler on the tabs
        // controller.
        adapterCallbacks.title = VideoDetailLambda(tabs, 0)
        adapterCallbacks.recommendHeader = DetailCallbacks(tabs, 3)
        adapterCallbacks.header = VideoDetailLambda(tabs, 4)
        adapterCallbacks.episodes = DetailCallbacks(tabs, 2)
        adapterCallbacks.recommend = DetailCallbacks(tabs, 4)
        adapterCallbacks.tags = VideoDetailLambda(tabs, 5)
        adapterCallbacks.chips = DetailCallbacks(tabs, 1)
        adapterCallbacks.actions = VideoDetailLambda(tabs, 6)
        val context = tabs.context
        // A 3-column grid. TabSpanSizeLookup decides which rows take the full width and which fill
        // one cell.
        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.spanSizeLookup = TabSpanSizeLookup(tabs)
        val recommendList = RecyclerView(context)
        recommendList.layoutManager = layoutManager
        recommendList.adapter = adapter
        recommendList.clipToPadding = false
        // The side and bottom padding is drawn under the list because clipToPadding is off, so the
        // last row can scroll past the bottom padding.
        recommendList.setPaddingRelative(tabs.dimenPixel(2131167447), 0, tabs.dimenPixel(2131167447), tabs.dimenPixel(2131165784))
        recommendList.overScrollMode = View.OVER_SCROLL_NEVER
        val horizontalSpacing = tabs.dimenPixel(2131165788)
        val verticalSpacing = tabs.dimenPixel(2131165790)
        recommendList.addItemDecoration(GridSpacingDecoration(horizontalSpacing, verticalSpacing))
        // fixNestedScrolling is applied before the scroll listener, so the grid behaves inside the
        // pager.
        fixNestedScrolling(recommendList)
        recommendList.addOnScrollListener(DetailScrollListener(tabs, layoutManager))
        tabs.recyclerView = recommendList
        val refreshHeader = CapsuleRefreshHeaderView(context)
        val refreshHeaderHeight = tabs.dimenPixel(2131167855)
        // The capsule header sits at the top of the frame over the list, at a fixed height from a
        // dimension resource.
        refreshHeader.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, refreshHeaderHeight, Gravity.TOP
        )
        val recommendHost = FrameLayout(context)
        recommendHost.addView(
            recommendList,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        recommendHost.addView(refreshHeader)
        val triggerDistance = tabs.dimenPixel(2131167856)
        // Pull-to-refresh reloads recommendations. Its offset, the "can pull" check and the start
        // and finish events go back to the tabs controller.
        tabs.refreshController = PullRefreshBinder(
            recommendList,
            refreshHeader,
            triggerDistance,
            { tabs.refreshRecommend() },
            { offset -> tabs.onPullOffset(offset) },
            { tabs.canPullToRefresh(recommendList) },
            { tabs.onRefreshStarted() },
            { tabs.onRefreshFinished() }
        )
        // The grid and the discussion list get the same view tag, so both are marked the same way
        // for code that checks it.
        recommendList.setTag(2131365687, true)
        tabs.detailContainer = recommendHost

        val discussionView = DiscussionView(context)
        // The comments' tab host is this tab presenter: a guest's compose opens the login, and a posted comment counts on the tab.
        discussionView.tabHost = app.dispatch2.MultiTypeHandler(tabs, 0)
        // One offset callback serves both the recommend grid and the discussion list, so pull
        // movement is reported the same way from either tab.
        val onPullOffset: (Int) -> Unit = { offset -> tabs.onPullOffset(offset) }
        val tabsDiscussionPresenter = tabs.shownListener
        discussionView.presenter = tabsDiscussionPresenter
        discussionView.onPullOffset = onPullOffset
        val discussionBinding = discussionView.binding
        discussionBinding.discussionList.layoutManager = LinearLayoutManager(discussionView.context)
        // Comments come first and the load-more row follows, in one ConcatAdapter.
        discussionBinding.discussionList.adapter =
            ConcatAdapter(discussionView.commentAdapter, discussionView.loadMoreAdapter)
        discussionBinding.discussionList.setTag(2131365687, true)
        // Scrolling near the end asks the tab's discussion presenter for more comments.
        discussionBinding.discussionList.addOnScrollListener(
            LoadMoreScrollListener(discussionView, tabsDiscussionPresenter)
        )
        val discussionList = discussionBinding.discussionList
        val discussionRefreshHeader = discussionBinding.discussionRefreshHeader
        val discussionTriggerDistance = discussionView.resources.getDimensionPixelSize(2131167856)
        discussionView.refreshController = PullRefreshBinder(
            discussionList,
            discussionRefreshHeader,
            discussionTriggerDistance,
            { tabsDiscussionPresenter.refresh() },
            { offset -> onPullOffset(offset) },
            { discussionView.canPullToRefresh() },
            { discussionView.onRefreshStarted() },
            { discussionView.onRefreshFinished() }
        )
        discussionBinding.discussionSortHeader.onSortSelected = { sort -> tabsDiscussionPresenter.applySort(sort) }
        discussionBinding.discussionInputBar.onRequestFocus = { tabsDiscussionPresenter.requestCompose(null) }
        discussionBinding.discussionInputBar.onSend = { text, replyToId -> tabsDiscussionPresenter.postComment(text, replyToId) }
        val discussionInputBar = discussionBinding.discussionInputBar
        // The input bar is padded by the keyboard's height, so it stays above the IME.
        ViewCompat.setOnApplyWindowInsetsListener(discussionInputBar) { view, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, ime.bottom)
            insets
        }
        // Insets are asked for again whenever the bar is attached, because a view attached after
        // the last inset pass would not get the IME padding.
        discussionInputBar.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                ViewCompat.requestApplyInsets(view)
            }

            override fun onViewDetachedFromWindow(view: View) {
            }
        })
        // Covers the case where the bar is already attached when this runs, since the listener
        // above only fires on later attaches.
        if (discussionInputBar.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(discussionInputBar)
        }
        discussionView.setOnClickListener { discussionView.collapseInput() }
        // The presenter is started for the video id read above and only then attached to its view.
        tabsDiscussionPresenter.init(discussionVideoId)
        tabsDiscussionPresenter.attach(discussionView)
        tabs.discussionView = discussionView
        val pager = tabs.viewPager
        pager.adapter = tabs.visibleAdapter
        // One page on each side stays alive, so switching between neighbouring tabs does not
        // rebuild them.
        pager.offscreenPageLimit = 1
        (pager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
        // The default tabs are shown until the presenter sends a layout. applyDetailLayout then
        // rebuilds only if its pair differs.
        tabs.applyTabs(DetailLayout.DEFAULT.tabs)
        val pageCallback = TabPageChangeListener(tabs)
        pager.registerOnPageChangeCallback(pageCallback)
        // The callback is kept so onDestroy can unregister it from the pager.
        tabs.pageAdapter = pageCallback

        detailTabs.detailAdapter.adContainer = adSlot.host

        // Promo wiring: the presenter, banner, tabs, discussion, pager callback, layout listener
        // and click handler each get the promo controller. onDestroy undoes each of these links in
        // turn.
        val promo = promoCoordinator
        val promoHostPresenter = promo.presenter
        promoHostPresenter.attach(promo)
        promo.bannerView.setHandler(promo)
        val promoTabs = promo.content
        promoTabs.stateHolder = promo
        promoTabs.discussionView?.promoCoupling = promo
        promo.pager.registerOnPageChangeCallback(promo.layoutListener)
        val promoAnchor = promo.bannerView
        promoAnchor.addOnLayoutChangeListener(promo.pageChangeListener)
        promoAnchor.setOnClickListener(app.dispatch.ClickDispatcher(promo, 27))
        // Loading begins only after every link is in place, so its result always finds the banner
        // and pager wired.
        promoHostPresenter.load()

        val episodes = episodeList
        // Runs on every episode change reported by the player, whoever caused it. It updates the
        // shared index first, then the title, the history reporter, the prefetch and the danmaku
        // for the new episode.
        episodes.host.controller.player.setOnEpisodeChangedListener { index, episode ->
            episodes.episodeIndex = index
            // The top bar names the episode now chosen, before its address is resolved (VideoDetailHandler kind 2).
            videodetail.VideoDetailHandler(this, 2)(index, episode.title)
            // The history reporter follows the episode now playing, so its samples name it.
            playbackReporter.episodeIndex = index
            playbackReporter.episodeName = episodes.episodes.getOrNull(index)?.name.orEmpty()
            playbackReporter.flushContext()
            prefetchManager.onEpisodeChanged(index)
            loadDanmaku(index)
        }
        // The player's progress feeds the prefetch of the next episode (watched time, ticket top-up).
        CallbackAdapter(2, prefetchManager, PrefetchManager::class.java, "onProgress", "onProgress(JJ)V", 0, 10).let { progress ->
            playerHolder.player.addProgressListener { position, duration -> progress(position, duration) }
        }
        // Episode playback goes through the gate delegate, so the unlock gate can hold an episode
        // before the playback controller resolves it.
        playerController.controller.player.setEpisodePlaybackDelegate(EpisodeGateDelegate(episodePlayback, brideRex))
        // A kernel switch replays the episode as a retry does (VideoDetailHandler kind 5): error overlay hidden, resolved address or a fresh load.
        playerController.onSwitchCallback = videodetail.VideoDetailHandler(this, 5)
        // A retry marks the episode it replays for the playback session's next switch record.
        playerController.controller.player.setPlaybackRetryHandler {
            playbackSession.retryIndex = episodeList.episodeIndex
            presenter.retryPlayback()
        }
        // Any player event closes an open panel, so a panel does not stay over the player once it
        // acts.
        playerController.onPlayerEvent = { panelHost.dismissDialog() }
        // The stored kernel (with the speed, loop and gesture settings) is applied to the player, and is the kernel the page names.
        lifecycleScope.launch { PlayerSetupCoroutine(playerControls)(this) }

        val reporter = playbackReporter
        // The reporter's own tick listener is added here and removed in onDestroy with the same
        // reference.
        reporter.player.addProgressListener(reporter.progressTick)

        val resume = resumeController
        // The started flag keeps the adjuster and the three jobs from being set up twice if
        // initView runs again. onDestroy sets it back to false.
        if (!resume.started) {
            resume.started = true
            // A start is then moved past the intro stored for this title (CallbackDispatcher kind 16).
            val skipStart = CallbackDispatcher(skipIntroOutro, 16)
            // The stored resume position is worked out first and the intro skip is applied to that
            // result.
            resume.player.setStartPositionAdjuster { position -> skipStart(resume.adjustStartPosition(position)) as Long }
            val scope = resume.scope
            scope.launch { resume.observeProgress() }
            scope.launch { resume.observeSource() }
            // Only the save job is kept, so onDestroy can cancel it; the other two jobs end with
            // the scope.
            resume.saveJob = scope.launch { resume.persistPeriodically() }
        }
        // The skip controller follows the stored configs and the auto-skip flag, and skips outros.
        val skip = skipIntroOutro
        // The same once-only guard as the resume controller. autoSkipJob is kept so it can be
        // cancelled.
        if (!skip.started) {
            skip.started = true
            lifecycleScope.launch { ConfigCollector(skip).collect(this) }
            lifecycleScope.launch { SkipStateCollector(skip).collect(this) }
            skip.autoSkipJob = lifecycleScope.launch { PlaybackSkipWatcher(skip).watch(this) }
        }

        // A handoff already carries a position, so the loading overlay hides on the first rendered
        // frame. Playback resumes after the root's next layout pass.
        if (isHandoffLaunch) {
            playerController.controller.onFirstFrameRendered = { hideLoading() }
            binding.root.post { playerController.resume() }
        }

        val session = watchSession
        // A null tickJob means the ticker is not running, so the ticker starts once and
        // onDestroy's reset lets a new one start.
        if (session.tickJob == null) {
            session.tickJob = session.scope.launch { session.tick() }
        }
        val duration = playDurationTracker
        if (duration.tickJob == null) {
            duration.tickJob = duration.scope.launch { duration.tick() }
        }
        // The ping collector starts once under the same rule and is cancelled in onDestroy.
        if (playPing.job == null) playPing.job = lifecycleScope.launch { PlayPingCollector(playPing).run(this) }

        val controller = playerController
        val interactions = interactionController
        val episodeListController = episodeList
        val overlay = overlayCoordinator.danmakuController
        val gestureLayer = overlayCoordinator.inputController
        val castControls = castController
        // The player's own buttons reach the page through these callbacks: the menu, download,
        // close (finishWithResult), the comments side sheet (kind 19) and fullscreen.
        val detailCallbacks = DetailPlayerCallbacks(
            controller,
            interactions,
            episodeListController,
            overlay,
            gestureLayer,
            castControls,
            { menuSheet.show() },
            { presenter.onDownloadClicked() },
            { finishWithResult() },
            { ActionFunction0Screens(0, commentOpener, DetailOverlayOwner::class.java, "open", "open()V", 0, 19)() },
            fullscreenLauncher::openFullscreen
        )
        // Adds share, panel dismissal, close and the action buttons, which go to
        // presenter.onActionClick.
        val playerCallbacks = PlayerCallbackBridge(
            detailCallbacks,
            { presenter.onShareClicked() },
            { panelHost.dismissDialog() },
            { finishWithResult() },
            { action: ButtonStyle -> presenter.onActionClick(action) }
        )
        playerController.controller.player.setCallbacks(playerCallbacks)
        // The error overlay's "Switch source" opens the source picker, as the player's source button does, and
        // "Switch kernel" the kernel picker of the player controls.
        binding.player.findViewById<PlayerErrorOverlayView>(R.id.player_error_overlay)?.let { overlay ->
            overlay.onSwitchSource = playerCallbacks::onSourceClick
            overlay.onSwitchKernel = playerControls::showKernelPicker
        }
        // The fullscreen top bar's "more" opens the detail menu, as the first commit's portrait "more" did;
        // its share takes the player's share callback.
        binding.player.findViewById<View>(R.id.btn_more)?.setOnClickListener { playerCallbacks.onMoreClick() }
        binding.player.findViewById<View>(R.id.bw_full_share)?.setOnClickListener { playerCallbacks.onShareClick() }
        // The fullscreen bar's danmaku entry opens the input and its icon turns danmaku on or off,
        // each through the callbacks the player holds at the click, as ControlClickListener's codes
        // 5 and 15 do (it stays out of the build with PlayerValueProvider, see README).
        val playerView = playerController.controller.player
        // Each tap looks up the callbacks the player holds at that moment, so the tap acts on
        // whatever callbacks are set then.
        playerView.findViewById<View>(R.id.tvDanmaku)?.setOnClickListener { BWVideoDetailPlayer.playerCallbacksOf(playerView)?.onDanmakuToggle() }
        playerView.findViewById<View>(R.id.btnDanmaku)?.setOnClickListener { BWVideoDetailPlayer.playerCallbacksOf(playerView)?.onDanmakuSettingsChanged() }

        val sheet = commentsSheet
        // The entry's visibility follows the discussion flag stored on the sheet, which
        // applyDetailLayout updates later.
        sheet.root.findViewById<View>(2131362318)?.visibility =
            if (sheet.showDiscussion) View.VISIBLE else View.GONE
        sheet.root.findViewById<View>(2131362318)?.setOnClickListener { detailCallbacks.openComments() }
        fullscreenLauncher.root.findViewById<View>(2131362334)?.visibility = View.VISIBLE
        // Registered with the player-page registry, so another screen can close this page.
        DetailActivityRegistry.closeActions[this] = { finish() }
        binding.player.attachWatermark(WatermarkMode.LONG_VIDEO)
        // Settings (fullscreen) and "more" (portrait) open the player's settings panel or its More
        // sheet; speed, skip intro/outro and PiP go to the player controls.
        binding.btnMorePortrait.setOnClickListener { panelHost.dismissDialog(); playerEvents.onSkipRequest() }
        player.findViewById<View>(R.id.btnSettings)?.setOnClickListener { playerEvents.onSkipRequest() }
        player.findViewById<View>(R.id.bw_full_speed)?.setOnClickListener { playerEvents.onRefresh() }
        player.findViewById<View>(R.id.bw_full_skip_intro_outro)?.setOnClickListener { playerControls.onSkipConfigClick() }
        player.findViewById<View>(R.id.bw_full_pip)?.setOnClickListener { playerControls.onPipClick() }
    }

    override fun navigateToLogin() {
        // The menu is dismissed first so it is not left open behind the login page.
        menuSheet.dismiss()
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun createBinding(): FragmentVideoDetailBinding {
        return FragmentVideoDetailBinding.inflate(LayoutInflater.from(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // While in PiP, or while entering it, nothing is dismissed and the player is not told of
        // the change, so the PiP window keeps its state.
        if (!isInPipMode && !pipController.entering) {
            panelHost.dismissDialog()
            castController.dismissDialogs()
            menuSheet.dismiss()
            playerController.controller.onConfigurationChanged(newConfig)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These flags read only the bundle and the intent, so they are set before super.onCreate,
        // where the Hilt base injects and the page may build.
        restoredFromState = savedInstanceState != null
        pendingIntentSourceSelect = isHandoffLaunch && savedInstanceState == null
        // Only a fresh launch may redirect to the short-drama page. A restored page stays here.
        pendingTellaToRedirect = savedInstanceState == null
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        val uiObserver = playbackUiObserver
        // Teardown order: observers and trackers, dialogs, the unlock gate, banner, ads, promo,
        // tabs, player and overlays, room, reporters, resume, and the watch counters. Reading a
        // lazy here builds it if it was never used.
        uiObserver.unregister(uiObserver.listener)
        // Reading the lazy builds the promo controller if needed, so the promo teardown below
        // always has one to release.
        promoCoordinator
        val stats = playbackStateTracker.stats
        stats.cancel()
        stats.session = null
        val sessionTracker = playSessionTracker
        sessionTracker.finishJob?.cancel()
        // The session ends as LEAVING, and the index is set to -1 so no episode counts as the last
        // one played.
        sessionTracker.end(SessionEndReason.LEAVING)
        sessionTracker.lastEpisodeIndex = -1
        menuSheet.dismiss()
        sharePoster.release()
        commentsSheet.panel.dismiss()
        val fullscreen = fullscreenLauncher
        fullscreen.sheetDialog.dismiss()
        fullscreen.panel.dismiss()

        val gate = brideRex
        // The gate is marked destroyed before its countdown and pending runnable are cleared, so
        // anything that fires in between can see it.
        gate.isDestroyed = true
        gate.cancelCountdown()
        val pendingAction = gate.pendingAction
        val gatePlayer = gate.container
        if (pendingAction != null) {
            gatePlayer.removeCallbacks(pendingAction)
        }
        gate.pendingAction = null
        gate.releaseAd()
        gate.onUnlocked = null
        gate.binding?.let { gatePlayer.removeView(it.root) }
        gate.binding = null

        val banner = bannerRotator
        banner.running = false
        val rotateRunnable = banner.rotateRunnable
        val bannerView = banner.view
        bannerView.removeCallbacks(rotateRunnable)
        bannerView.removeCallbacks(banner.hideRunnable)
        // The generation is bumped so a banner load still in flight can be told it is stale; then
        // the banner is released and its container is taken out of its parent.
        banner.generation++
        val bannerContainer = banner.container
        banner.adLoader.releaseBanner(bannerContainer)
        (bannerContainer.parent as? ViewGroup)?.removeView(bannerContainer)

        val ads = adSlot
        ads.primaryAd?.destroy()
        ads.secondaryAd?.destroy()
        ads.primaryAd = null
        ads.secondaryAd = null

        val promo = promoCoordinator
        promo.isDismissed = true
        promo.offsetAnimator.release()
        val carousel = promo.gestureTracker
        carousel.stopped = true
        carousel.stop()
        carousel.handler.removeCallbacksAndMessages(null)
        promo.presenter.detach()
        promo.hide()
        promo.pager.unregisterOnPageChangeCallback(promo.layoutListener)
        val promoAnchor = promo.bannerView
        promoAnchor.removeOnLayoutChangeListener(promo.pageChangeListener)
        CoilUtils.dispose(promoAnchor)
        promo.bannerView.setHandler(null)
        // The shared default replaces the promo controller as the tabs' and discussion's coupling,
        // so they no longer reach the released controller.
        val noCoupling = Defaults.instance
        val promoTabs = promo.content
        promoTabs.stateHolder = noCoupling
        promoTabs.discussionView?.promoCoupling = noCoupling

        val tabs = detailTabs
        val pageCallback = tabs.pageAdapter
        if (pageCallback != null) {
            tabs.viewPager.unregisterOnPageChangeCallback(pageCallback)
        }
        tabs.pageAdapter = null
        tabs.refreshController?.releaseTouchListeners()
        tabs.refreshController = null
        tabs.shownListener.detach()
        tabs.discussionView = null
        // Each custom tab page's controller is released, then the list is cleared.
        for (page in tabs.tabItems) {
            page.controller?.release()
        }
        tabs.tabItems = emptyList()

        // The player is released before its overlays and cast and PiP helpers.
        playerController.release()
        val overlays = overlayCoordinator
        overlays.player.removeOnControlsVisibilityListener(overlays.visibilityListener)
        val overlayCallbacks = overlays.playerCoordinator
        overlayCallbacks.removeOverlayView()
        overlayCallbacks.dialogRef?.dismiss()
        overlayCallbacks.dialogRef = null
        overlayCallbacks.clearPendingDanmaku()
        overlays.danmakuController.release()
        castController.release()
        pipController.release()

        val room = watchRoom
        val listening = room.attached
        val client = room.presenter
        // The listener is cleared and the connection dropped only if attached. leave, reset and
        // release run in every case.
        if (listening) {
            client.clearListener()
            client.disconnect()
            room.attached = false
        }
        client.leave()
        room.wtSyncCtrl.reset()
        client.release()
        detailPrefetcher.release()
        episodePlayback.cancelPending()

        val reporter = playbackReporter
        // Progress is captured one last time before the tick listener and context are removed.
        reporter.captureProgress(false)
        reporter.player.removeProgressListener(reporter.progressTick)
        reporter.currentContext = null

        val resume = resumeController
        resume.saveJob?.cancel()
        resume.saveJob = null
        resume.player.setStartPositionAdjuster(null)
        resume.reset()
        resume.started = false

        val session = watchSession
        session.tickJob?.cancel()
        session.tickJob = null
        val counter = session.counter
        counter.tickStart = null
        val pendingSeconds = counter.pendingSeconds
        // Pending seconds are flushed only when there is at least one. With 3 pending, 3 are sent
        // and the counter drops to 0; with 0 nothing is sent.
        if (pendingSeconds >= 1) {
            counter.pendingSeconds = 0
            counter.onFlush(pendingSeconds)
        }

        val duration = playDurationTracker
        duration.tickJob?.cancel()
        duration.tickJob = null
        playPing.job?.cancel()
        playPing.job = null
        // The duration counter is cleared the same way selectSource clears it.
        val durationCounter = duration.counter
        durationCounter.startedAtMs = null
        durationCounter.elapsedSeconds = 0
        durationCounter.reportedSeconds = 0
        durationCounter.lastPositionMs = null

        // The search panel exists only if initView ran, so its animation, back callback and
        // presenter are torn down only then.
        if (::titleSearch.isInitialized) {
            val search = titleSearch
            search.panel.animate().cancel()
            search.backCallback.remove()
            search.presenter.detach()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Watch-room sync state is reset on each pause.
        watchRoom.wtSyncCtrl.reset()
        for (page in detailTabs.tabItems) {
            val tabPage = page.controller
            if (tabPage != null) {
                // With loadable false, custom tab pages do not load while paused. Only a page
                // already set up is paused.
                tabPage.loadable = false
                if (tabPage.clearOnRelease) {
                    tabPage.pause()
                }
            }
        }
        // Below API 26 the PiP state is not consulted. Otherwise playback pauses unless the window
        // is in PiP, PiP is flagged, or PiP is being entered.
        if ((Build.VERSION.SDK_INT < 26 || !isInPictureInPictureMode) && !isInPipMode && !pipController.entering) {
            playerController.pause()
            overlayCoordinator.danmakuController.pause()
        }
        super.onPause()
    }

    override fun onPictureInPictureModeChanged(inPip: Boolean, newConfig: Configuration) {
        // The lifecycle state is read before super runs, so it reflects where the activity was
        // when the PiP window changed.
        val started = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        super.onPictureInPictureModeChanged(inPip, newConfig)
        isInPipMode = inPip
        // Entering PiP switches the player to its PiP chrome and hides the controls and portrait
        // actions.
        if (inPip) {
            val chrome = pipChrome
            chrome.onEnter()
            chrome.player.enterPipChromeMode()
            chrome.onControlsVisibilityChanged(false)
        }
        pipController.onPipModeChanged(inPip)
        pipMode.onPipModeChanged(inPip)
        // PiP window closed while the activity was already in the background.
        if (!inPip && !started) {
            playerController.pause()
            overlayCoordinator.danmakuController.pause()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // A custom tab page resumes only if it is set up and still attached.
        playerController.resume()
        for (page in detailTabs.tabItems) {
            val tabPage = page.controller
            if (tabPage != null) {
                tabPage.loadable = true
                if (tabPage.clearOnRelease && tabPage.attached) {
                    tabPage.resume()
                }
            }
        }
        overlayCoordinator.danmakuController.resume()
        val room = watchRoom
        // A join waiting from onPause or an earlier intent runs only if there is a code and the
        // room is not already joined.
        if (room.joinPending) {
            val code = room.pendingRoomCode
            if (code != null && !room.isInRoom()) {
                if (!room.attached) {
                    room.presenter.addListener(room)
                    room.attached = true
                }
                room.scope.launch { joinRoomCoroutine(room, code) }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The presenter gets the watched-seconds provider before attach, so anything it does on
        // attach can read it; onStop clears both.
        presenter.watchedSecondsProvider = ::watchedSecondsForRating
        presenter.attach(this)
        val ads = adSlot
        ads.visible = true
        ads.primaryAd?.resume()
        ads.secondaryAd?.resume()
        val banner = bannerRotator
        // The banner restarts only if it is not running and its container still has a parent.
        // onDestroy removes the container, so a destroyed page never restarts it.
        if (!banner.running && banner.container.parent != null) {
            banner.running = true
            banner.shownAtMs = 0L
            banner.scope.launch { banner.loadBanner() }
            banner.view.post(banner.rotateRunnable)
        }
    }

    override fun onStop() {
        // Playback pauses on stop unless the page is in PiP (API 26 and above) or background
        // playback is active.
        if ((Build.VERSION.SDK_INT < 26 || !isInPictureInPictureMode) && !BackgroundPlayback.isActive) {
            playerController.pause()
            overlayCoordinator.danmakuController.pause()
        }
        val sessionTracker = playSessionTracker
        sessionTracker.finishJob?.cancel()
        // The session ends as BACKGROUND; onDestroy later ends it again as LEAVING.
        sessionTracker.end(SessionEndReason.BACKGROUND)
        playbackReporter.captureProgress(false)
        val counter = watchSession.counter
        counter.tickStart = null
        val pendingSeconds = counter.pendingSeconds
        // Pending watch seconds are flushed here so time is not lost if the process is killed in
        // the background.
        if (pendingSeconds >= 1) {
            counter.pendingSeconds = 0
            counter.onFlush(pendingSeconds)
        }
        watchHistorySyncer.flushPending()
        presenter.watchedSecondsProvider = null
        presenter.detach()
        val ads = adSlot
        ads.visible = false
        ads.primaryAd?.pause()
        ads.secondaryAd?.pause()
        val banner = bannerRotator
        banner.running = false
        banner.view.removeCallbacks(banner.rotateRunnable)
        super.onStop()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val pip = pipController
        // The app-leave PiP key is tried first; the portrait variant is tried only if the first
        // does not enter.
        if (!pip.tryEnter(PipKeyItem.APP_LEAVE)) {
            pip.tryEnter(PipKeyItem.PORTRAIT_APP_LEAVE)
        }
    }

    override fun openDownloadSelect(videoId: Long, videoTitle: String, coverUrl: String, sourceIndex: Int) {
        // In fullscreen the download is queued in the panel beside the player instead of leaving
        // for the selection page.
        if (playerController.controller.isFullscreen) {
            downloadPanelCoordinator.enqueueEpisode(videoId, videoTitle, coverUrl, sourceIndex)
            return
        }
        val intent = Intent(this, DownloadSelectActivity::class.java)
            .putExtra("video_id", videoId)
            .putExtra("video_title", videoTitle)
            .putExtra("cover_url", coverUrl)
            .putExtra("source_index", sourceIndex)
        startActivity(intent)
    }

    override fun openSearchFallback(title: String) {
        startActivity(PlatformHelper.createSearchIntent(this, title))
        // The page finishes after opening the search, so back from the search does not return
        // here.
        finish()
    }

    override fun openTitleSearch(title: String) {
        val search = titleSearch
        val panel = search.panel
        panel.setTitle(title)
        search.presenter.search(title)
        search.backCallback.isEnabled = true
        if (!search.panelExpanded) {
            search.panelExpanded = true
            panel.animate().cancel()
            panel.visibility = View.VISIBLE
            // Slide in from below, using the parent's height until the panel has been measured.
            val startOffset = panel.height.takeIf { it > 0 } ?: (panel.parent as? View)?.height ?: 0
            panel.translationY = startOffset.toFloat()
            panel.animate()
                .translationY(0f)
                .setDuration(260L)
                .setInterpolator(DecelerateInterpolator(1.6f))
                .withLayer()
                .start()
        }
    }

    override fun renderRecommendLoadMore(state: LoadState) {
        val adapter = detailTabs.detailAdapter
        // Nothing happens when the state is unchanged. Otherwise the footer is inserted, removed
        // or changed according to whether it was shown before and after.
        if (state != adapter.loadState) {
            val wasShown = adapter.hasLoadMore()
            adapter.loadState = state
            val isShown = adapter.hasLoadMore()
            val headerCount = adapter.moduleLayout.itemCount()
            // The footer follows the header modules and the items: with 4 header rows and 20 items
            // it is at position 24.
            val footerPosition = adapter.recommendItems.size + headerCount
            if (!wasShown && isShown) {
                adapter.notifyItemInserted(footerPosition)
            } else if (wasShown && !isShown) {
                adapter.notifyItemRemoved(footerPosition)
            } else if (wasShown && isShown) {
                adapter.notifyItemChanged(footerPosition)
            }
        }
    }

    override fun showActionPlaceholder(action: ButtonStyle) {
        // Watch-together opens the room's member dialog, adding the room listener first if needed.
        if (action == ButtonStyle.WATCH_TOGETHER) {
            val room = watchRoom
            if (!room.attached) {
                room.presenter.addListener(room)
                room.attached = true
            }
            room.scope.launch { memberDialogCoroutine(room) }
            return
        }
        // Messages are chosen by ordinal, so reordering ButtonStyle changes which action gets
        // which message.
        val message = when (action.ordinal) {
            2 -> 2131886522
            3 -> 2131886523
            else -> 2131887278
        }
        showToast(this, message)
    }

    /**
     * Presenter result for a full load. It may redirect short dramas, applies a handoff's source
     * and position, clamps the episode, then updates reporters, counters, tabs, menu, playback and
     * episode list, and joins a waiting room.
     */
    override fun showDetail(data: VideoDetailPageData, sourceIndex: Int, episodeIndex: Int, positionMs: Long) {
        var selectedSource = sourceIndex
        var selectedEpisode = episodeIndex
        var startPositionMs = positionMs
        if (pendingTellaToRedirect) {
            pendingTellaToRedirect = false
            val roomCode = intent.getStringExtra("watch_room_code")
            val noRoom = roomCode.isNullOrEmpty()
            val tellaTo = data.isTellaTo
            val handoff = isHandoffLaunch
            val kind = if (tellaTo == true) DetailKind.SHORT_DRAMA else DetailKind.STANDARD
            // A short drama goes to its own page unless it is a room invite or a handoff. The
            // episode is 1-based there, so index 2 becomes 3 and a negative index becomes 1.
            if (noRoom && !handoff && kind == DetailKind.SHORT_DRAMA) {
                val infoVideoId = data.info.videoId.toLong().takeIf { it > 0L }
                startActivity(
                    shortDramaIntent(
                        this,
                        infoVideoId ?: videoId,
                        (if (selectedEpisode < 0) 0 else selectedEpisode) + 1,
                        episodeTarget()
                    )
                )
                // Transitions are turned off before and after finish, so the swap to the
                // short-drama page has no animation.
                overridePendingTransition(0, 0)
                finish()
                overridePendingTransition(0, 0)
                return
            }
        }
        binding.detailNetworkError.visibility = View.GONE
        videoInfo = data.info
        commentsSheet.commentCount = data.commentCount
        commentOpener.commentCount = data.commentCount
        playSources = data.playSources
        // A handoff picks the source whose code matches "play_from" and takes its position.
        // Without a match the presenter's source stays, and the episode always starts at 0.
        if (pendingIntentSourceSelect) {
            pendingIntentSourceSelect = false
            val playFrom = intent.getStringExtra("play_from") ?: ""
            val matched = data.playSources.indexOfFirst { it.code == playFrom }
            if (matched >= 0) {
                selectedSource = matched
            }
            startPositionMs = intent.getLongExtra("start_position_ms", 0L)
            val pagePresenter = presenter
            val pageData = pagePresenter.pageData
            // The presenter's selected source changes only when the index fits its own page data.
            if (pageData != null && selectedSource >= 0 && selectedSource < pageData.playSources.size) {
                pagePresenter.selectedSource = selectedSource
            }
            selectedEpisode = 0
        }
        // A missing source falls back to the first one; with no sources the episode list is empty.
        val source = data.playSources.getOrNull(selectedSource) ?: data.playSources.firstOrNull()
        val episodes: List<EpisodeItem> = source?.episodes ?: emptyList()
        val lastIndex = episodes.size - 1
        // The episode is clamped to the list: with 5 episodes, index 9 becomes 4, and with none it
        // becomes 0.
        val clampedEpisode = selectedEpisode.coerceIn(0, if (lastIndex < 0) 0 else lastIndex)

        val reporter = playbackReporter
        reporter.videoId = data.info.videoId.toLong()
        playSessionTracker.videoId = data.info.videoId.toLong()
        playDurationTracker.videoId = data.info.videoId.toLong()
        reporter.title = data.info.title
        reporter.coverUrl = data.info.coverUrl

        val session = watchSession
        val infoVideoId = data.info.videoId
        if (infoVideoId > 0L) {
            // A new video id flushes the pending seconds of the old one before switching, so time
            // is not credited to the wrong title. The new video's ledger entry is then synced.
            if (infoVideoId != session.videoId) {
                val counter = session.counter
                counter.tickStart = null
                val pendingSeconds = counter.pendingSeconds
                if (pendingSeconds >= 1) {
                    counter.pendingSeconds = 0
                    counter.onFlush(pendingSeconds)
                }
                session.videoId = infoVideoId
                val ledger = session.ledger
                if (infoVideoId > 0L) {
                    ledger.scope.launch { SyncWatchTime(ledger, infoVideoId.toLong())() }
                }
            }
        }

        playbackReporter.setEpisodeSource(selectedSource, episodes.size, source?.name ?: "")
        detailTabs.showDetail(data, episodes, clampedEpisode, presenter.selectedSource)
        adSlot.load(data.info.videoId)
        val menu = menuSheet
        menu.info = data.info
        menu.episodes = episodes
        episodePlayback.currentSource = source
        episodeList.updateEpisodes(episodes, clampedEpisode, videoInfo?.title, startPositionMs)
        val room = watchRoom
        val code = room.pendingRoomCode
        // A room code waiting from the intent joins now that the detail is known, adding the
        // listener once.
        if (code != null && !room.isInRoom()) {
            if (!room.attached) {
                room.presenter.addListener(room)
                room.attached = true
            }
            room.scope.launch { joinRoomCoroutine(room, code) }
        }
    }

    override fun showDetailNetworkError() {
        // The cover spinner is hidden so the error view is not shown under a spinner.
        playerController.controller.player.hideCoverLoading()
        binding.detailNetworkError.visibility = View.VISIBLE
        binding.detailNetworkError.showContent()
    }

    override fun openSharePoster(info: VideoDetailInfo) {
        // In fullscreen the poster opens in the side panel beside the player (ActionFunction0 kind 20).
        if (playerController.controller.isFullscreen) {
            val launcher = SharePosterLauncher({ videoInfo }, ::shareLinkRequest, sharePoster, commentOpener.progressTracker)
            ActionFunction0Screens(0, launcher, SharePosterLauncher::class.java, "share", "share()V", 0, 20)()
            return
        }
        val content = SharePosterFactory.createPoster(info)
        val controller = sharePoster
        // In portrait the dialog is built lazily by the controller from the same content and link
        // request.
        controller.show(content, shareLinkRequest(info)) { SharePosterDialog(this, content, controller) }
    }

    // The poster carries the episode now playing, so the shared link opens at that episode.
    internal fun shareLinkRequest(info: VideoDetailInfo): ShareLinkRequest {
        val source = playSources.getOrNull(presenter.selectedSource)
        val index = episodeList.episodeIndex
        return ShareLinkRequest.of(
            info.videoId.toLong(), ShareScene.PLAYER, index, source?.episodes?.getOrNull(index)?.name, source?.code
        )
    }

    override fun showDownloadNoSourcesToast() {
        showToast(this, 2131886590)
    }

    override fun showError(message: String) {
        // The cover spinner is hidden before the message is shown.
        playerController.controller.player.hideCoverLoading()
        showMessage(2131886662, message)
    }

    override fun showExternalUnsupported() {
        showToast(this, 2131886734)
    }

    override fun showInteractionState(state: VideoActionState) {
        val adapter = detailTabs.detailAdapter
        adapter.actionState = state
        // Both buttons are updated on the same action bar, each only when that bar is bound.
        val recommendBar = adapter.actionBarView
        if (recommendBar != null) {
            recommendBar.labelSelected[ButtonStyle.RECOMMEND] = state.isRecommend
            recommendBar.updateButton(ButtonStyle.RECOMMEND)
        }
        val followBar = adapter.actionBarView
        if (followBar != null) {
            followBar.labelSelected[ButtonStyle.FOLLOW] = state.isCollect
            followBar.updateButton(ButtonStyle.FOLLOW)
        }
    }

    override fun showLoading() {
        loadingHolder.view.visibility = View.VISIBLE
    }

    override fun showRatingState(state: VideoRatingState) {
        val tabs = detailTabs
        val myStars = state.myStars
        val adapter = tabs.detailAdapter
        adapter.myRating = myStars
        adapter.infoView?.setRatingMyStars(myStars)
        // The review panel receives the same state, so both show the same stars.
        reviewPresenter.onExternalRating(state)
    }

    override fun showRecommend(items: List<RecommendVideoItem>) {
        detailTabs.detailAdapter.setRecommendItems(items)
    }

    /**
     * A refresh keeps the episode already playing, clamped to the new list. The player's playlist
     * is rebuilt from the new URLs without restarting the load.
     */
    override fun showRefreshedDetail(data: VideoDetailPageData, sourceIndex: Int) {
        videoInfo = data.info
        commentsSheet.commentCount = data.commentCount
        commentOpener.commentCount = data.commentCount
        playSources = data.playSources
        val source = data.playSources.getOrNull(sourceIndex)
        val episodes: List<EpisodeItem> = source?.episodes ?: emptyList()
        val currentEpisode = episodeList.episodeIndex
        val lastIndex = episodes.size - 1
        val clampedEpisode = currentEpisode.coerceIn(0, if (lastIndex < 0) 0 else lastIndex)
        playbackReporter.setEpisodeSource(sourceIndex, episodes.size, source?.name ?: "")
        detailTabs.showDetail(data, episodes, clampedEpisode, sourceIndex)
        adSlot.load(data.info.videoId)
        val menu = menuSheet
        menu.info = data.info
        menu.episodes = episodes
        episodePlayback.currentSource = source
        val list = episodeList
        list.episodes = episodes
        if (episodes.isNotEmpty()) {
            list.episodeIndex = list.episodeIndex.coerceIn(0, episodes.size - 1)
            val items = episodes.map { item ->
                val playUrl = item.playUrl
                // Each item's title joins the source name and episode name with a space, with
                // nulls left out: source "S" and episode "E1" give "S E1".
                EpisodePlayItem(playUrl, listOfNotNull(list.sourceName, item.name).joinToString(" "))
            }
            val controller = list.host
            controller.updatePlaylist(items)
            val player = controller.controller.player
            // The next-episode button follows the player's own next-episode check after the
            // playlist update.
            player.setNextEpisodeButtonVisible(player.hasNextEpisode)
        }
    }

    override fun showSourceSelector(sources: List<PlaySourceModel>, selectedIndex: Int) {
        val selector = sourceSelector
        if (sources.isNotEmpty()) {
            val controller = selector.playerController
            val fullscreen = controller.controller.isFullscreen
            val onSourceSelected = selector.onSourceSelected
            val activity = selector.activity
            // In fullscreen the sources open as a sheet in the panel host. In portrait a popup is
            // anchored below the player, and is skipped when anchorOffset gives null.
            if (fullscreen) {
                controller.controller.player.setControlsVisible(false)
                val options = sources.map { SourceOption(it.name, it.episodes.size) }
                val sheet = SourceSheet(activity, options, selectedIndex, onSourceSelected) { selector.onSheetDismissed() }
                selector.panelHost.showDialog(sheet)
            } else {
                val anchorOffset = selector.anchorOffset()
                if (anchorOffset != null) {
                    controller.controller.player.setControlsVisible(false)
                    showSourcePopup(activity, sources, selectedIndex, anchorOffset, onSourceSelected) {
                        selector.onPopupDismissed()
                    }
                }
            }
        }
    }

    // The server skin is ignored while in a watch room.
    fun applyProgressSkin(inRoom: Boolean) {
        val controller = playerController
        // Each color falls back to its own default when the skin leaves it out. In a room every
        // field uses the default.
        val config = if (inRoom) null else playerSkin
        val holder = controller.controller
        val activity = holder.activity
        val traceColor = config?.traceColor ?: ContextCompat.getColor(activity, 2131100806)
        val thumbColor = config?.thumbColor ?: ContextCompat.getColor(activity, 2131100805)
        // The default drag gradient has two colors, ending in the default trace color.
        val dragColors = config?.dragColors ?: listOf(
            ContextCompat.getColor(activity, 2131100813),
            ContextCompat.getColor(activity, 2131100806)
        )
        val thumbImageUrl = config?.thumbImageUrl ?: ""
        holder.dragColors = dragColors
        holder.player.applyProgressColors(traceColor, thumbColor, dragColors, thumbImageUrl)
    }

    fun currentSourceCode(): String? {
        // Null when no source matches the selected index.
        return playSources.getOrNull(presenter.selectedSource)?.code
    }

    fun episodeTarget(): VideoEpisodeTarget? {
        // An absent "episode_index" extra is -1. VideoEpisodeTarget.of decides from the three
        // values whether there is a target.
        return VideoEpisodeTarget.of(
            intent.getIntExtra("episode_index", -1),
            intent.getStringExtra("episode_name"),
            intent.getStringExtra("episode_play_from")
        )
    }

    fun finishWithResult() {
        // The caller receives the player's position under "result_position_ms". The close
        // animation is turned off.
        setResult(RESULT_OK, Intent().putExtra("result_position_ms", playerController.controller.player.positionMs))
        finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        /** The room left under the player, as function references (ActionFunction0) reach it. */
        fun computeBottomGap(activity: VideoDetailActivity): Int? = activity.bottomSpaceBelowPlayer()

        /** The time watched for rating, in milliseconds, as function references reach it. */
        fun getWatchedMillis(activity: VideoDetailActivity): Long = activity.watchedSecondsForRating() * 1000L
    }
}
