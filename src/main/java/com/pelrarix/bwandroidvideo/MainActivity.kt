/*
 * Hosts the tab host fragment and drives startup. onCreate uses the saved state and launch intent
 * to decide whether a splash runs, adds or replaces the fragment tagged tab_host, routes the
 * intent, and wires up the splash ad, tab layout, update check and cold-start interstitial.
 * Several independent signals each set appReadyPendingFired: the deep link callback, the splash ad
 * launcher, first content and, without a splash, the first pre-draw. The system splash stays up
 * until the first of these fires. onSaveInstanceState leaves a marker that onCreate reads to tell
 * a configuration change from a recreation after process death.
 */
package com.pelrarix.bwandroidvideo

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import analytics.SourceHolder
import appexit.AppExitController
import app.caltelix.CalteLixRepository
import app.dispatch.BackPressHandler
import com.bumptech.glide.e_2
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.databinding.ActivityMainBinding
import com.pelrarix.bwandroidvideo.ui.feature.drawer.SideDrawerDialogFragment
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment
import dagger.hilt.android.AndroidEntryPoint
import app.deeplink.DeepLinkHandler
import ads.loader.AdSdkInitializer
import ads.loader.ColdStartInterstitialTrigger
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.AppLog
import app.rulemode.RuleModeStore
import splash.FirstFrameController
import app.common.async.NoticePopupController
import app.consent.ConsentHolder
import app.common.async.SplashAdController
import app.common.async.LayoutFlow
import app.notice.NoticePopupGate
import app.queue.TaskQueue
import app.room2.RecallDependencies
import app.room2.RoomInput
import app.session2.SessionSyncer
import splash.SplashAdLauncher
import trace.StartupTrace
import app.about.UpdateChecker
import app.notice.ActionRunnable
import app.videodetail.episodes.DeferredAction

/**
 * 应用主 Activity，承载 [TabHostFragment]。
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    companion object {
        /**
         * Tag used to find and dismiss the side drawer dialog before a tab switch.
         */
        private const val SIDE_DRAWER_TAG = "side_drawer"
    }

    @Inject lateinit var roomInviteWatcher: RoomInput
    @Inject lateinit var roomInviteRecallController: RecallDependencies
    @Inject lateinit var appUpdateCoordinator: UpdateChecker
    @Inject lateinit var noticePopupCoordinator: NoticePopupGate
    @Inject lateinit var preloadCoordinator: NoticePopupController
    @Inject lateinit var startupOverlayScheduler: TaskQueue
    @Inject lateinit var privacyConsentGate: ConsentHolder
    @Inject lateinit var appStartupCollector: SourceHolder
    @Inject lateinit var libAdSdkInitializer: AdSdkInitializer
    @Inject lateinit var splashAdController: SplashAdController
    @Inject lateinit var coldStartInterstitialManager: ColdStartInterstitialTrigger
    @Inject lateinit var firstContentSignal: FirstFrameController
    @Inject lateinit var appTabConfigManager: CalteLixRepository
    @Inject lateinit var ruleModeStore: RuleModeStore
    @Inject internal lateinit var deepLinkCoordinator: DeepLinkHandler
    @Inject lateinit var serviceOriginAvailability: SessionSyncer
    @Inject lateinit var appExitController: AppExitController

    /**
     * When true and the activity is finishing, onDestroy posts a process kill to the main looper.
     */
    var needSelfKill: Boolean = false
    /**
     * Set true by whichever ready signal fires first; the splash screen's keep-on-screen condition
     * reads it, and nothing here resets it to false.
     */
    var appReadyPendingFired: Boolean = false

    /**
     * Uptime of the next pre-draw after each resume, recorded by the listener added in onResume.
     */
    var startTimeMs: Long = 0L

    /** Start of the double-press exit window (elapsedRealtime); 0 when no window is open. */
    var startTimeMillis: Long = 0L

    override fun createBinding(): ActivityMainBinding =
        ActivityMainBinding.inflate(LayoutInflater.from(this))

    /**
     * The splash screen is installed before super.onCreate, as the splash screen library requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        // The splash runs only on a fresh launch from the launcher; restored instances and other
        // entry intents skip it and take the pre-draw path in the else branch below.
        val shouldLoadSplash = savedInstanceState == null && isLauncherEntry()
        if (shouldLoadSplash) {
            splashScreen.setKeepOnScreenCondition { !appReadyPendingFired }
        }

        // 内容绘制延伸到系统栏区域
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        // 适配状态栏，导航栏的明暗主题背景色
        val isDarkTheme = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = !isDarkTheme
        windowInsetsController.isAppearanceLightNavigationBars = !isDarkTheme

        val launchIntent = intent
        // True only when onSaveInstanceState wrote the marker, meaning the previous instance was
        // torn down by a configuration change.
        val isConfigurationChange = savedInstanceState?.getBoolean("_was_config_change", false) == true
        // 非配置变更的重建（进程被回收后从桌面重新进入）：替换为新的 TabHostFragment
        val isColdLaunch = savedInstanceState != null && !isConfigurationChange && isLauncherEntry()

        // 首次启动：添加初始 TabHostFragment
        if (savedInstanceState == null) {
            // commit is asynchronous, so the fragment may not be findable by tag right away;
            // handleTabIntent copes by executing pending transactions.
            supportFragmentManager.commit {
                add(R.id.main, TabHostFragment(), "tab_host")
            }
        }

        if (isColdLaunch) {
            val stale = supportFragmentManager.findFragmentByTag("tab_host")
            val tabHost = TabHostFragment()
            // commitNow makes the fresh tab host exist before the intent handling below looks it
            // up, and removing the restored one in the same transaction leaves a single tab_host.
            supportFragmentManager.commitNow {
                if (stale != null) {
                    remove(stale)
                }
                add(R.id.main, tabHost, "tab_host")
            }
        }

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 4))

        // Analytics and the ad SDK start only once the privacy terms are accepted (asked on the first run).
        privacyConsentGate.request(this) { appStartupCollector.start(this); libAdSdkInitializer.start(this) }

        // 处理外部 Intent 路由
        handleTabIntent(intent)
        // The third argument tells the handler whether this is a restore; its callback is one of
        // the signals that release the splash screen.
        deepLinkCoordinator.handleDeepLink(this, launchIntent, savedInstanceState != null) {
            appReadyPendingFired = true
        }
        lifecycleScope.launch { TabSetupCoroutine(this@MainActivity, splashAdController) }

        if (shouldLoadSplash) {
            // A full-screen logo view is added over the content; being clickable, it keeps touches
            // from reaching the tabs beneath while it is shown.
            val appIcon = findViewById<ViewGroup>(android.R.id.content)!!.run {
                ImageView(this@MainActivity).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundColor(ContextCompat.getColor(this@MainActivity, R.color.splash_background))
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageResource(R.drawable.ic_splash_logo)
                    isClickable = true
                }.also { addView(it) }
            }
            OneShotPreDrawListener.add(appIcon, ImageReadyRunnable(appIcon, this))

            val adController = splashAdController
            val adLauncher = SplashAdLauncher(adController, this, appIcon) {
                appReadyPendingFired = true
            }
            // 以进程启动时刻为起点计时，超过 10 秒则退回当前时刻
            val uptimeMillis = SystemClock.uptimeMillis()
            val sinceProcessStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
            // Example: if the process started 1,200 ms ago and uptime is 50,000, the start is
            // 48,800; if 12,000 ms have passed, or the difference is negative, 50,000 is used as
            // is.
            adLauncher.startUptimeMs = if (sinceProcessStart in 0L..10_000L) uptimeMillis - sinceProcessStart else uptimeMillis

            val contentParent = findViewById<ViewGroup>(android.R.id.content)!!
            // A second full-screen clickable layer, added after the logo so it sits above it, is
            // handed to the launcher as its overlay container.
            val overlayContainer = contentParent.run {
                FrameLayout(this@MainActivity).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    isClickable = true
                }.also { addView(it) }
            }
            adLauncher.overlayContainer = overlayContainer

            // If the process is not yet started, the launcher begins with its UI marked invisible;
            // it then observes the process lifecycle, and below, this activity's lifecycle.
            ProcessLifecycleOwner.get().lifecycle.let { owner ->
                if (!owner.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    adLauncher.uiState.visible = false
                }
                owner.addObserver(adLauncher)
            }

            lifecycle.addObserver(adLauncher.lifecycleObserver)

            adLauncher.scope.launch {
                // The splash goes on once an origin and the tab config are there; without them it
                // waits behind the network error dialog, and a recovered origin rebuilds the tabs.
                LayoutFlow.layout(this@MainActivity, this@MainActivity, lifecycleScope, appTabConfigManager, serviceOriginAvailability, {
                    ActionCallback(0, this@MainActivity, MainActivity::class.java, "rebuildTabHost", "rebuildTabHost()V", 0, 0)()
                }) {
                    // In the shown code, the ad load starts only from this last callback, once the
                    // layout flow lets the splash go on.
                    adLauncher.scope.launch { adController.loadAd(adLauncher) }
                }
            }

            lifecycleScope.launch {
                // Suspends until the launcher finishes; inside lifecycleScope, the overlays never
                // start for a destroyed activity.
                adLauncher.awaitFinished()
                // With the splash gone, the startup overlays may start.
                ActionRunnable(this@MainActivity, adController, 14).invoke()
            }
            // The first home channel is fetched while the splash shows.
            binding.root.post(DeferredAction(MainStartupTask(this, 3), 3))
        } else {
            // Without a splash, readiness is signalled on the root's first pre-draw, after which
            // MainStartupTask runs with argument 6.
            OneShotPreDrawListener.add(binding.root, ViewCreatedRunnable(binding.root, this) {
                appReadyPendingFired = true
                MainStartupTask(this, 6)()
            })
        }

        if (shouldLoadSplash) {
            // The update check runs only on splash launches; the pending flag is raised before
            // checkForUpdate starts in lifecycleScope.
            appUpdateCoordinator.checkState.pending = true
            appUpdateCoordinator.checkForUpdate(this, lifecycleScope)
        }

        // 冷启动插屏：重置状态，5 秒后超时
        if (shouldLoadSplash) {
            // Each splash launch resets every flag and cancels any earlier timeout before arming a
            // new 5,000 ms one, so an older timer cannot mark this start as timed out.
            val interstitialManager = coldStartInterstitialManager
            interstitialManager.isColdStart = true
            interstitialManager.adLoaded = false
            interstitialManager.adShown = false
            interstitialManager.timedOut = false
            val handler = interstitialManager.handler
            interstitialManager.timeoutRunnable?.let { handler.removeCallbacks(it) }
            interstitialManager.timeoutRunnable = null
            AppLog.tag("ColdStartInterstitial")
            StartupTrace.mark()
            val timeoutRunnable = Runnable { interstitialManager.timedOut = true }
            interstitialManager.timeoutRunnable = timeoutRunnable
            handler.postDelayed(timeoutRunnable, 5000L)

            // The first-content signal is reset and its callback replaced, so first content
            // becomes one more way to release the splash.
            firstContentSignal.signaled = false
            firstContentSignal.onFirstContent = null
            firstContentSignal.onFirstContent = {
                appReadyPendingFired = true
            }
        }
    }

    /**
     * Unlike onCreate, the deep link call here passes false for restore and an empty callback,
     * since no splash is waiting.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleTabIntent(intent)

        // 处理深链导航
        deepLinkCoordinator.handleDeepLink(this, intent, false) {}
    }

    /**
     * A listener is added on every resume, so startTimeMs follows the latest return to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        OneShotPreDrawListener.add(binding.root, ViewCreatedRunnable(binding.root, this) {
            startTimeMs = SystemClock.uptimeMillis()
        })
        // Each return to the foreground: the throttled update check, the notice popup and the
        // room invite on the clipboard.
        binding.root.post(DeferredAction(MainStartupTask(this, 0), 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        val overlayScheduler = startupOverlayScheduler
        // The scheduler's current entry and queued tasks are cleared so it keeps no reference to this
        // destroyed activity.
        overlayScheduler.active = false
        overlayScheduler.current = null
        overlayScheduler.pending.clear()
        // isFinishing is false for a configuration-change teardown, so only a real finish kills
        // the process; posting delays the kill until onDestroy has returned.
        if (needSelfKill && isFinishing) {
            Handler(Looper.getMainLooper()).post { appExitController.killProcess() }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 标记本次重建由配置变更引起
        if (isChangingConfigurations) {
            outState.putBoolean("_was_config_change", true)
        }
    }

    /**
     * Maps the extra_tab_route string to a route. Missing or unknown values return without
     * touching the intent; for example, "profile" gives AppTabRoute.Profile and "movies" is
     * ignored.
     */
    fun handleTabIntent(intent: Intent?) {
        val rawTarget = intent?.getStringExtra("extra_tab_route") ?: return

        val route = when (rawTarget) {
            "home" -> AppTabRoute.Home
            "short_drama" -> AppTabRoute.TellaTo
            "good_film" -> AppTabRoute.JalriZa
            "invite" -> AppTabRoute.Invite
            "playlist_square" -> AppTabRoute.PlaylistSquare
            "profile" -> AppTabRoute.Profile
            else -> null
        }
        route ?: return

        // The extra is removed once it is recognized, so a later read of the same intent object
        // does not route again.
        intent.removeExtra("extra_tab_route")

        e_2.j(this)?.supportFragmentManager?.let { fragmentManager ->
            (fragmentManager.findFragmentByTag(SIDE_DRAWER_TAG) as? SideDrawerDialogFragment)?.dismiss()
        }

        val tabHostFragment = supportFragmentManager.findFragmentByTag("tab_host") as? TabHostFragment
        // The tab host may still sit in the pending asynchronous commit from onCreate; executing
        // pending transactions makes it findable, and without config and bar layout the route is
        // parked in pendingRoute.
        if (tabHostFragment == null) {
            supportFragmentManager.executePendingTransactions()
            val tardyFragment = supportFragmentManager.findFragmentByTag("tab_host") as? TabHostFragment
            if (tardyFragment != null) {
                if (tardyFragment.config != null && tardyFragment.barLayout != null) {
                    tardyFragment.selectRoute(route)
                } else {
                    tardyFragment.pendingRoute = route
                }
            }
            return
        }
        // When selectRoute returns false and a config is loaded, the fallback is Home; without a
        // config, the route is kept as pending.
        if (!tabHostFragment.selectRoute(route)) {
            if (tabHostFragment.config != null) {
                tabHostFragment.selectRoute(AppTabRoute.Home)
            } else if (tabHostFragment.config != null && tabHostFragment.barLayout != null) {
                tabHostFragment.selectRoute(route)
            } else {
                tabHostFragment.pendingRoute = route
            }
        }
    }

    /**
     * True only for an ACTION_MAIN intent that also carries CATEGORY_LAUNCHER; a null intent or
     * null categories give false.
     */
    fun isLauncherEntry(): Boolean {
        val launchIntent = intent
        if (launchIntent == null || Intent.ACTION_MAIN != launchIntent.action) {
            return false
        }
        val categories = launchIntent.categories
        return categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)
    }

    /**
     * Does nothing when no tab host is attached; unlike handleTabIntent, there is no pending
     * fallback.
     */
    fun navigateToTab(route: AppTabRoute) {
        e_2.j(this)?.supportFragmentManager?.let { fragmentManager ->
            (fragmentManager.findFragmentByTag(SIDE_DRAWER_TAG) as? SideDrawerDialogFragment)?.dismiss()
        }
        val tabHostFragment = supportFragmentManager.findFragmentByTag("tab_host") as? TabHostFragment
        tabHostFragment?.selectRoute(route)
    }

    /**
     * Switches to Home, then hands the channel to the HomeFragment kept in the tab host's child
     * fragments under makeKey(activeTabId). Stops if the switch fails, no tab is active, or that
     * fragment is not a HomeFragment; an empty id only switches the tab.
     */
    fun navigateToPlaylistChannel(channelId: String) {
        e_2.j(this)?.supportFragmentManager?.let { fragmentManager ->
            (fragmentManager.findFragmentByTag(SIDE_DRAWER_TAG) as? SideDrawerDialogFragment)?.dismiss()
        }
        val tabHostFragment = supportFragmentManager.findFragmentByTag("tab_host") as? TabHostFragment ?: return
        if (!tabHostFragment.selectRoute(AppTabRoute.Home)) {
            return
        }
        val activeTabId = tabHostFragment.activeTabId
        val homeFragment = (if (activeTabId != null) {
            tabHostFragment.childFragmentManager.findFragmentByTag(TabHostFragment.makeKey(activeTabId))
        } else {
            null
        }) as? HomeFragment ?: return
        if (channelId.isNotEmpty()) {
            homeFragment.pendingChannelId = channelId
            homeFragment.selectPendingChannel()
        }
    }

}
