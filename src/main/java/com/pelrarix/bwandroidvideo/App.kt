package com.pelrarix.bwandroidvideo

import ads.loader.ColdStartInterstitialTrigger
import analytics.SourceHolder
import anr.AnrMonitor
import anr.FitState
import app.ads.BackgroundTaskRunnable
import app.caltelix.CalteLixLifecycleObserver
import app.caltelix.CalteLixRepository
import app.datastore.AppearancePreferences
import app.datastore.UserPrefsStore
import app.download.service.DownloadSyncJob
import app.history.sync.HistorySyncManager
import app.history.sync.SyncObserverBlock
import app.history.sync.SyncStartBlock
import app.net.ActivityNavigator
import app.net.AuthTokenInterceptor
import app.net.NetworkAvailabilityCallback
import app.detail.LayoutRepository
import app.device.LoginLifecycleObserver
import app.device.loginStateCollector
import app.player.kernel.KernelPreferences
import app.player.kernel.KernelRouter
import app.profile2.ProfileLayoutLoader
import app.reward.RewardSyncObserver
import app.search.adapter.ActionDispatcher
import app.session2.ServiceOriginImageInterceptor
import app.session2.SessionObserver
import app.session2.SessionSyncer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import app.proxy.ProxyGateAction
import app.proxy.ProxyGateController
import app.attestation.AttestationChecker
import app.attestation.ProbeRunner
import app.ui.theme.ThemeLifecycleCallbacks
import app.ui.theme.ThemeManager
import androidx.appcompat.app.AppCompatDelegate
import android.net.ConnectivityManager
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import watermark.WatermarkRepository

/**
 * The application: Hilt_App builds the singleton component and injects these fields in
 * super.onCreate(); onCreate then restores the stored token and starts the background startup
 * (service origin, security session, layouts, external sources, tab config, watermarks, player
 * kernel, ANR monitoring), the session listener, the device presence reports and the history sync, registers the
 * cold-start interstitial's activity callbacks, the proxy gate's foreground check, the tab config's
 * foreground refresh, the network callback, the key-attestation probe and the theme (night mode, accent) of every activity.
 */
@HiltAndroidApp
class App : Hilt_App(), SingletonImageLoader.Factory {
    @Inject lateinit var sessionStore: UserPrefsStore
    @Inject lateinit var authInterceptor: AuthTokenInterceptor
    @Inject lateinit var appearancePrefs: AppearancePreferences
    @Inject lateinit var playbackKernelStore: KernelPreferences
    @Inject lateinit var playbackKernelManager: KernelRouter
    @Inject lateinit var analyticsInitializer: SourceHolder
    @Inject lateinit var adSdkInitializer: ads.loader.AdSdkInitializer
    @Inject lateinit var rewardAdSdkSetup: ads.loader.AdSdkInstaller
    @Inject lateinit var serviceOriginCoordinator: SessionSyncer
    @Inject lateinit var securitySessionManager: app.security.HandshakeClient
    @Inject lateinit var externalSourceStartup: app.rulemode.RuleModeStore
    @Inject lateinit var sessionBroadcaster: ActivityNavigator
    @Inject lateinit var appTabConfigManager: CalteLixRepository
    @Inject lateinit var detailLayoutBundles: LayoutRepository
    @Inject lateinit var profileLayouts: ProfileLayoutLoader
    @Inject lateinit var playerWatermarkRepository: WatermarkRepository
    @Inject lateinit var coldStartInterstitialTrigger: ColdStartInterstitialTrigger
    @Inject lateinit var devicePresence: LoginLifecycleObserver
    @Inject lateinit var downloadForegroundResumer: app.download.service.ForegroundCoordinator
    /** Built at start so that it follows the download queue for ScreenKeeper. */
    @Inject lateinit var downloadScreenAwake: app.download.DownloadScreenAwakeController
    @Inject lateinit var rewardReports: RewardSyncObserver
    @Inject lateinit var proxyGate: ProxyGateController
    @Inject lateinit var attestationChecker: AttestationChecker
    @Inject lateinit var historySync: HistorySyncManager

    /** Lives as long as the process; one failed startup step does not cancel the others. */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Coil's loader: images of the service origin are cached by path and retried on the origin adopted later. */
    override fun newImageLoader(context: PlatformContext): ImageLoader = ImageLoader.Builder(context)
        .components { add(ServiceOriginImageInterceptor { ActionDispatcher(this@App, 21)() as SessionObserver }) }
        .build()

    override fun onCreate() {
        super.onCreate()
        // The cold-start interstitial follows the activities: it shows on the one last resumed.
        registerActivityLifecycleCallbacks(coldStartInterstitialTrigger)
        appScope.launch { collectSessionBroadcasts() }
        appScope.launch(Dispatchers.IO) {
            // ANR monitoring with the default dump dir: dumps older than seven days go first.
            val config = FitState().apply { context = this@App }
            BackgroundTaskRunnable(config, 3).run()
            val monitor = AnrMonitor.instance ?: synchronized(AnrMonitor.lock) {
                AnrMonitor.instance ?: AnrMonitor().also { AnrMonitor.instance = it }
            }
            runCatching { AnrMonitor.start(monitor, config) }
        }
        // The process-wide network flag follows the default network; a regained network restarts
        // the origin sync and the reward reports (NetworkStateHolder's listeners).
        getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(NetworkAvailabilityCallback())
        // The device reports itself online and offline with the process, and activates on login.
        ProcessLifecycleOwner.get().lifecycle.addObserver(devicePresence)
        // Reward-ad reports that failed are sent again at start, on each foreground, on a regained
        // network and on sign-in.
        ProcessLifecycleOwner.get().lifecycle.addObserver(rewardReports)
        appScope.launch(Dispatchers.IO) { loginStateCollector(devicePresence) }
        // History: pending changes go out for each signed-in user, and the history syncs on each foreground.
        appScope.launch(Dispatchers.IO) { SyncObserverBlock(historySync)(this) }
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) appScope.launch(Dispatchers.IO) { SyncStartBlock(historySync)() }
        })
        // A user who logged in before sends the stored token again.
        appScope.launch { runCatching { (loadSessionStore(this@App) as? String)?.let { authInterceptor.token = it } } }
        // Each time the app comes to the foreground the gate looks for a proxy or VPN.
        proxyGate.foregroundObserver.invoke(ProxyGateAction(proxyGate, 0))
        // Every activity opens with the chosen accent; the resumed one is tracked for ScreenKeeper.
        registerActivityLifecycleCallbacks(ThemeLifecycleCallbacks(0))
        registerActivityLifecycleCallbacks(ThemeLifecycleCallbacks(1))
        // The tab config is refreshed each time the app comes to the foreground, at most every 5 min.
        ProcessLifecycleOwner.get().lifecycle.addObserver(CalteLixLifecycleObserver(appTabConfigManager).apply { registered = true })
        // Read before the first activity is created, so that it opens in the chosen mode and accent
        // (a night mode set after it would recreate it).
        runBlocking {
            AppCompatDelegate.setDefaultNightMode(collectAppearanceFlow().nightMode)
            // The accents the stored tab config offers; the chosen one, else the config's default.
            val palette = appTabConfigManager.loadThemeAccents()
            ThemeManager.palette = palette
            val key = appearancePrefs.themeAccentFlow.first() ?: palette.defaultKey
            palette.accents.firstOrNull { it.key == key }?.let { ThemeManager.installAccent(this@App, it) }
        }
        appScope.launch(Dispatchers.IO) { startupSequence(this@App) }
        appScope.launch(Dispatchers.IO) { runCatching { startExternalSource(this@App) } }
        appScope.launch(Dispatchers.IO) { runCatching { loadAppTabConfig(this@App) } }
        appScope.launch(Dispatchers.IO) {
            runCatching { loadPlayerWatermarks(this@App) }
            runCatching { refreshDetailLayoutBundles(this@App) }
            runCatching { refreshProfileLayouts(this@App) }
        }
        // Once per app version, when analytics is ready, the key-attestation probe reports to it.
        appScope.launch(Dispatchers.IO) { ProbeRunner(attestationChecker).run() }
        appScope.launch {
            KernelRouter.applyPlayerManager(KernelRouter.resolveOrDefault(loadPlaybackKernel()))
        }
        // Queued downloads start the download service whenever the app is in the foreground.
        if (!downloadForegroundResumer.started) {
            downloadForegroundResumer.started = true
            appScope.launch { DownloadSyncJob(downloadForegroundResumer, this@App).run() }
        }
    }
}
